// Stand-in for the maker's analytics library: its settings (unused, nothing is sent).
package com.velralio.mobile.countly.support;

import android.content.Context;

public class CountlyConfig {
	public CountlyConfig(Context context, String appName, String serverUrl, String appKey, ICountlySupport support) {
	}

	public void setDebug(boolean debug) {
	}

	public void setClientType(int type) {
	}
}
