// Stand-in for the host app's crash reporting switches: not a debug build.
package com.dp.android.elong.crash.constants;

public class IConfig {
	public static boolean DEBUG_ON = false;
}
