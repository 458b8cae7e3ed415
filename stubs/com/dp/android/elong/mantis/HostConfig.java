// Stand-in for the host app's plug-in loader: takes the app's settings; there are no plug-ins to give them to.
package com.dp.android.elong.mantis;

public class HostConfig {
	public static void initHostConfig(IHostConfig config) {
	}
}
