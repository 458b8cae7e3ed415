// Stand-in for the host app's constants (servers and switches); the app's Globals sets SERVER_URL.
package com.dp.android.elong;

public class AppConstants {
	public static String SERVER_URL;
	public static String SERVER_URL_NEW_FLIGHT;
	public static String SERVER_URL_IFLIGHT;
	public static boolean isHttpsOpen = false;
	public static String CACHEDIR;
	public static boolean FlightDiscount;
	public static boolean isMonitor;
	public static boolean isSendHttpsExceptionOpen;
}
