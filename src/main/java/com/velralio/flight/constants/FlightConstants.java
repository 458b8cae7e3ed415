package com.velralio.flight.constants;

/**
 * Server path prefixes that MyElongAPI (both versions) joins to AppConstants.SERVER_URL, and the come-from
 * codes that screens hand each other. The paths are those the server stand-in answers, so no host is named.
 */
public class FlightConstants {
    public static final String SERVER_URL_FLIGHT = "flight/";
    public static final String SERVER_URL_NEW_FLIGHT = "newflight/";
    public static final String SERVER_URL_IFLIGHT = "iflight/";
    public static final String SERVER_URL_NEW_IFLIGHT = "newiflight/";
    public static final String SERVER_URL_IFLIGHT_CREATEORDER = "iflight/";
    public static final String SERVER_URL_MYELONG = "myelong/";
    public static final String SERVER_URL_NEWMYELONG = "newmyelong/";
    public static final String SERVER_URL_MTOOLS = "mtools/";
    public static final String SERVER_URL_HOTEL = "hotel/";
    /** Replaces AppConstants.SERVER_URL for the calls that switch to https when AppConstants.isHttpsOpen. */
    public static final String SERVER_URL_HTTPS = "https://localhost/";

    /** Order detail opened after paying. */
    public static final int FLIGHT_ORDER_DETAIL_COME_FROM_PAY = 1;
    /** Pay success opened from the order detail. */
    public static final int FLIGHT_PAY_SUCCESS_COME_FROM_ORDER_DETAIL = 2;
    /** Order list that goes back to the home screen on back. */
    public static final int FLIGHT_ORDER_LIST_BACK_HOME = 3;
}
