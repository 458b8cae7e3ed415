// Stand-in for the maker's analytics library: not started.
package com.velralio.mobile.countly;

import com.velralio.mobile.countly.support.CountlyConfig;

public class ElongCountly {
	public static void init(CountlyConfig config) {
	}
}
