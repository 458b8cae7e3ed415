// Stand-in for the maker's analytics / A-B test tools: records nothing.
package com.velralio.utils;

import com.velralio.countly.bean.InfoEvent;

public class MVTTools {
	public static String IF;

	public static void recordShowEvent(String page) {
	}

	public static void recordClickEvent(String page, String spot) {
	}

	public static void recordInfoEvent(String page, String spot, InfoEvent event) {
	}
}
