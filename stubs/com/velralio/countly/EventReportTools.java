// Stand-in for the maker's analytics library: page events are not sent.
package com.velralio.countly;

public class EventReportTools {
	public static void sendPageOpenEvent(String page, String business) {
	}
}
