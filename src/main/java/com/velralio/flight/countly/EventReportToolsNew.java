/*
 * Holds page names and event type codes for analytics, plus four static methods that pass them to
 * the Savior singleton. Domestic and global variants differ only in the Business value they send,
 * Flight or GLOBALFLIGHT. Page-open methods call recordShowEvent; spot methods call
 * recordClickEvent with an extra spot name.
 */
package com.velralio.flight.countly;

import com.velralio.android.tracelessdot.Savior;
import com.velralio.android.tracelessdot.entity.Business;

/**
 * Several page names repeat: listPage, detailPage and fillingOrderPage each serve both a domestic
 * and an international constant. A report is therefore told apart only by the Business value that
 * the chosen send method adds.
 */
public class EventReportToolsNew {

    /**
     * 创建
     */
    public static final int TYPE_ONCREATE_SINGLE = 10;
    /**
     * 其他
     */
    public static final int TYPE_OTHER = 11;
    /**
     * 创建（多次）
     */
    public static final int TYPE_ONCREATE_MULTIPLE = 12;

    /**
     * 航班列表页
     */
    public static final String PAGE_FLIGHT_LIST = "listPage";
    /**
     * 国际航班列表页
     */
    public static final String PAGE_IFLIGHT_LIST = "listPage";
    /**
     * 去航班 查询航班列表页
     */
    public static final String PAGE_FLIGHT_GO_LIST = "FlightGolistPage";
    /**
     * 去国际航班 查询航班列表页
     */
    public static final String PAGE_IFLIGHT_GO_LIST = "iFlightGolistPage";
    /**
     * 回航班 查询航班列表页
     */
    public static final String PAGE_FLIGHT_BACK_LIST = "FlightBacklistPage";
    /**
     * 回国际航班 查询航班列表页
     */
    public static final String PAGE_IFLIGHT_BACK_LIST = "iFlightBacklistPage";
    /**
     * 航班详情页
     */
    public static final String PAGE_FLIGHT_DETAIL = "detailPage";
    /**
     * 国际航班详情页
     */
    public static final String PAGE_IFLIGHT_DETAIL = "detailPage";
    /**
     * 去航班详情页
     */
    public static final String PAGE_FLIGHT_GO_DETAIL = "FlightGodetailPage";
    /**
     * 国际机票订单详情
     */
    public static final String PAGE_IFLIGHT_ORDER_DETAIL = "iFlightOrderDetailPage";
    /**
     * 回航班详情页
     */
    public static final String PAGE_FLIGHT_BACK_DETAIL = "FlightBackdetailPage";
    /**
     * 航班确认订单
     */
    public static final String PAGE_FLIGHT_CONFIRM = "FlightConfirmPage";
    /**
     * 机票填写订单页
     */
    public static final String PAGE_FLIGHT_ORDER_FILL = "fillingOrderPage";
    /**
     * 国际 填写订单
     */
    public static final String PAGE_IFLIGHT_ORDER_FILL = "fillingOrderPage";
    /**
     * 往返 填写订单 我的去
     */
    public static final String PAGE_FLIGHT_ROUND_ORDER_FILL = "FlightRoundorderfillPage";
    /**
     * 往返 填写订单 我的回
     */
    public static final String PAGE_FLIGHT_ROUND_ORDER_DETAIL = "FlightRoundorderDetailPage";
    /**
     * 国际 往返 填写订单 我的回
     */
    public static final String PAGE_IFLIGHT_ROUND_ORDER_DETAIL = "iFlightRoundOrderDetailPage";
    /**
     * 机票订单列表
     */
    public static final String PAGE_FLIGHT_ORDER_LIST = "FlightOrderlistPage";
    /**
     * 国际机票订单列表
     */
    public static final String PAGE_IFLIGHT_ORDER_LIST = "iFlightOrderlistPage";
    /**
     * 机票订单详情
     */
    public static final String PAGE_FLIGHT_ORDER_DETAIL = "FlightOrderdetailPage";
    /**
     * 机票订单支付
     */
    public static final String PAYMENT = "paymentPage";
    /**
     * 机票支付成功页面
     */
    public static final String PAGE_FLIGHT_PAY_SUCCESS = "flightPaysuccessPage";
    /**
     * 机票首页
     */
    public static final String PAGE_FLIGHT = "homePage";
    /**
     * 往返机票确认订单页
     */
    public static final String PAGE_FLIGHT_ROUND_CONFIRM = "FlightRoundconfirmPage";

    /**
     * 国内page
     */
    public static void sendPageOpenEventNewDomestic(String page, int EVENT) {
        // Records a page display under Business.Flight. EVENT goes to Savior unchanged, so passing
        // TYPE_OTHER sends 11.
        Savior.getInstance().recordShowEvent(Business.Flight, page, EVENT);
    }

    /**
     * 全球page
     */
    public static void sendPageOpenEventNewGlobal(String page, int EVENT) {
        // Same display record as the domestic method, but under Business.GLOBALFLIGHT, which is
        // what separates a global listPage from a domestic one.
        Savior.getInstance().recordShowEvent(Business.GLOBALFLIGHT, page, EVENT);
    }

    /**
     * 国内spot
     */
    public static void sendPageSpotEventNewDomestic(String page, String spot, int EVENT) {
        // Records a click on the named spot within page, under Business.Flight.
        Savior.getInstance().recordClickEvent(Business.Flight, page, spot, EVENT);
    }

    /**
     * 全球spot
     */
    public static void sendPageSpotEventNewGlobal(String page, String spot, int EVENT) {
        // Global counterpart of the spot method, differing only in sending Business.GLOBALFLIGHT.
        Savior.getInstance().recordClickEvent(Business.GLOBALFLIGHT, page, spot, EVENT);
    }

}
