// Stand-in for the host app's build switches: not a debug or auto-test build.
package com.dp.android.elong;

public class IConfig {
	public static boolean getDebugOn() {
		return false;
	}

	public static boolean getAutoTestOn() {
		return false;
	}
}
