/*
 * Shared constants for international flight code: sex codes, Chinese filter labels and departure
 * time slots, cabin, passenger, fare and trip type codes, a ticket count value and string keys
 * prefixed EXTRA_.
 */
package com.velralio.flight.entity;

/**
 * 国际机票所需要的常量，不去轻易混动
 *
 */
public class IFlightConstant {
    /**
     * Sex is coded twice, as M/F strings here and as 0/1 in SEX_INT_MALE and SEX_INT_FEMALE; use
     * the form the receiving side expects.
     */
    public final static String SEX_MALE = "M";

    public final static String SEX_FEMALE = "F";

    /**
     * 筛选文本
     */
    public final static String FILTER_NODENAME_DIRECT = "直达";
    /**
     * 时刻分隔符，unicode 2014
     */
    public final static String TIMESLOT_SEPRATOR = "—";
    /**
     * As compile-time constants, these strings are inlined into the classes that use them, so
     * changing one requires recompiling those classes.
     */
    public final static String FILTER_NODENAME_DEPTIME = "起飞时间";
    public final static String FILTER_NODENAME_ARRAIRPORT = "到达机场";
    public final static String FILTER_NODENAME_DEPAIRPORT = "起飞机场";
    public final static String FILTER_NODENAME_AIRTYPE = "机型";
    /**
     * Each label joins two times with TIMESLOT_SEPRATOR, giving 06:00—09:00 here. The six slots
     * cover 06:00 to 24:00 in three-hour steps, with no label for 00:00 to 06:00.
     */
    public final static String FILTER_CHILDNAME_TIME1 = "06:00" + TIMESLOT_SEPRATOR + "09:00";
    public final static String FILTER_CHILDNAME_TIME2 = "09:00" + TIMESLOT_SEPRATOR + "12:00";
    public final static String FILTER_CHILDNAME_TIME3 = "12:00" + TIMESLOT_SEPRATOR + "15:00";
    public final static String FILTER_CHILDNAME_TIME4 = "15:00" + TIMESLOT_SEPRATOR + "18:00";
    public final static String FILTER_CHILDNAME_TIME5 = "18:00" + TIMESLOT_SEPRATOR + "21:00";
    public final static String FILTER_CHILDNAME_TIME6 = "21:00" + TIMESLOT_SEPRATOR + "24:00";
    public final static String FILTER_CHILDNAME_YES = "是";
    public final static String FILTER_NODENAME_AIRCORP = "航空公司";

    public final static String FILTER_NODENAME_CITY = "中转城市";
    /**
     * 舱等
     */
    public final static int CABINTYPE_ECONOMY_CLASS = 0;
    public final static int CABINTYPE_BUSINESS_CLASS = 1;
    public final static int CABINTYPE_FIRST_CLASS = 2;
    /**
     * Premium economy is numbered 3, after first class, not between economy and business.
     */
    public final static int CABINTYPE_PREMIUM_ECONOMY_CLASS = 3;
    /**
     * 乘客类型
     */
    public final static int PASSENGERTYPE_ADT = 0;
    public final static int PASSENGERTYPE_CHD = 1;
    /**
     * fareType
     */
    public final static int FAREPIRCETYPE_SALE = 0;
    public final static int FAREPIRCETYPE_TOTALTAX = 4;
    public final static int FAREPIRCETYPE_PROMOTION = 14;
    /**
     * triptype
     */
    public final static int TRIPTYPE_ONEWAY = 0;
    /**
     * These share their numbers with TRIP_TYPE_RETURN and TRIP_TYPE_GO_ONLY in
     * FlightRefundCustomerItem but are separate constants, so values from one set should not be
     * read with the other.
     */
    public final static int TRIPTYPE_RETURN = 1;
    public final static int TRIPTYPE_ROUTE = 2;

    public final static int CRITICALPOINT_TICKETCOUNT = 9;
    public final static int SEX_INT_MALE = 0;
    public final static int SEX_INT_FEMALE = 1;

    public static final String EXTRA_ITINERARY = "itinerary";
    public static final String EXTRA_FLIGHTPLACEORDERINFO = "internationalFlightPlaceOrderInfo";
    public static final String EXTRA_TITLETEXT = "title_text";
    public static final String EXTRA_CREATORDERRESPONSE = "response_createorder";
    public final static String EXTRA_REQUESTIFLIGHTDETAIL = "request_iflightlist_detail";
}
