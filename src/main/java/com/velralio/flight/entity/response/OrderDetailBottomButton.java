/*
 * One order-detail button with title, colours, bold and fill flags, an H5 address and a link code.
 */
package com.velralio.flight.entity.response;

public class OrderDetailBottomButton {
    /**
     * Link codes numbered 1 to 11, one per button action, for comparison with link.
     */
    public static final int LINK_CUSTOMER = 1;
    public static final int LINK_PAY = 2;
    public static final int LINK_REIMBURSEMENT = 3;
    public static final int LINK_CABIN = 4;
    public static final int LINK_MAIN = 5;
    public static final int LINK_REFUND = 6;
    public static final int LINK_CHANGE = 7;
    public static final int LINK_VOUCHER = 8;
    public static final int LINK_MAIN_ROUND = 9;
    public static final int LINK_CHECK_IN = 10;
    public static final int LINK_TRANSFER = 11;

    //按钮标题
    public String title;
    /**
     * Expected to hold one of the LINK_ codes above, but any int is accepted.
     */
    public int link;
    public String backgroundColor;
    public String textColor;
    /**
     * Both bold and fillIn are ints rather than booleans.
     */
    public int bold;
    public int fillIn;
    public String h5url;
}
