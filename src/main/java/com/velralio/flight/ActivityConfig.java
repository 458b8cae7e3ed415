/*
 * Maps each screen's action name to the package that owns it, so a caller can build an intent
 * target from one enum constant.
 */
package com.velralio.flight;

/**
* 应用包名
*/
public enum ActivityConfig {
	MyElongInvoiceAddressListActivity("com.velralio.android.myelong"),
	MyElongInvoiceAddressAddActivity("com.velralio.android.myelong"),
	MyElongInvoiceTitleAddActivity("com.velralio.android.myelong"),
	MyElongInvoiceTitleListActivity("com.velralio.android.myelong"),
	MyElongCashSetPwdActivity("com.velralio.android.myelong"),
	
	HotelListActivity("com.velralio.android.hotel"),
	RailwaySearchActicvity("com.velralio.android.railway"),
	BUSMainFragmentActivity("com.velralio.android.bus"),
	HotelDetailsActivity("com.velralio.android.hotel"),
	;

	private String packageName;

	ActivityConfig(String parentName) {
		this.packageName = parentName;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * 所有APP统一的action
	 * @return
	 */
	public String getAction() {
		// The enum does not override toString, so the action equals the constant name, e.g.
		// HotelListActivity gives "HotelListActivity"; renaming a constant changes its action
		// string.
		return this.toString();
	}
}
