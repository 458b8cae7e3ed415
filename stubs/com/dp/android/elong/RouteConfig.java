// Stand-in for the host app's routes to other modules' screens (package and action), opened through Mantis.
package com.dp.android.elong;

public enum RouteConfig {
	/** 在线客服 */
	OnlineChatingActivity("com.velralio.android.customer"),
	/** 汽车票 */
	BUSMainFragmentActivity("com.velralio.android.bus"),
	/** 火车票 */
	RailwaySearchActicvity("com.velralio.android.railway");

	private String packageName;

	RouteConfig(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAction() {
		return this.toString();
	}
}
