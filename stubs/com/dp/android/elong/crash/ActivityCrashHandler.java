// Stand-in for the host app's crash reporting: no crash handler is installed.
package com.dp.android.elong.crash;

import android.app.Activity;

public class ActivityCrashHandler {
	private static final ActivityCrashHandler INSTANCE = new ActivityCrashHandler();

	public static ActivityCrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity) {
	}
}
