// Stand-in for the host app's map of other modules' screens (package and action), opened through Mantis.
package com.dp.android.elong;

public enum ActivityConfig {
	/** 酒店列表 */
	HotelListActivity("com.velralio.android.hotel"),
	/** 机票订单列表 */
	FlightOrderManageActivity("com.velralio.android.myelong"),
	/** 国际机票订单列表 */
	InternationalFlightOrderListActivity("com.velralio.android.myelong");

	private String packageName;

	ActivityConfig(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAction() {
		return this.toString();
	}
}
