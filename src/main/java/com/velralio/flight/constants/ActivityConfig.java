/*
 * Pairs each screen constant with the package name that hosts it, so one value supplies both a
 * package name and an action string.
 */
package com.velralio.flight.constants;

public enum ActivityConfig {

    /** 申请发票 */
    MyElongInvoiceAddressListActivity("com.velralio.android.myelong"),
    /** 发票页 */
    InvoiceTitleSelectActivity("com.velralio.android.myelong"),
    /** 设置支付密码 */
    MyElongCashSetPwdActivity("com.velralio.android.myelong"),
    /** 酒店列表 */
    HotelListActivity("com.velralio.android.hotel"),
    /** 酒店详情 */
    HotelDetailsActivity("com.velralio.android.hotel");

    private String packageName;

    ActivityConfig(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Enum toString is not overridden here, so the action is the constant's own identifier; for
     * example, HotelListActivity yields "HotelListActivity".
     */
    public String getAction() {
        return this.toString();
    }

}
