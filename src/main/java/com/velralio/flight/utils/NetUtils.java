/*
 * Reads connectivity and telephony state to classify the current network. getNetworkInfo is the
 * core: it inspects the active network and fills a NetworkEntity with type, subtype and any wap
 * proxy address. isWap, getWapProxyIP and getNetworkType all build a fresh NetworkEntity on each
 * call, and getCarrierNetworkType turns the numeric type into a label joined to the operator name.
 */
package com.velralio.flight.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.velralio.infrastructure.net.NetworkEntity;

/**
 * 网络处理的辅助类， 包括判断后台接口是否走wap代理，以及对wap方式请求添加特殊的头处理
 *  
 */
public class NetUtils {
	public static final int NETWORK_TYPE_3G = 0;
	public static final int NETWORK_TYPE_2G = 1;
	public static final int NETWORK_TYPE_WIFI = 2;
	public static final int NETWORK_TYPE_4G = 3;
	public static final String CMWAP_XHOST = "X-Online-Host";
	public static final String CMWAP_GATEWAY = "10.0.0.172:80";
	public static final int CMWAP_PORT = 80;
	public static final String CMWAP_IP = "10.0.0.172";
	public static final String CTWAP_IP = "10.0.0.200";
	public static final String UNIWAP_IP = "10.0.0.172";
	public static final String WAPTYPE_CMWAP = "cmwap";
	public static final String WAPTYPE_CTWAP = "ctwap";
	public static final String WAPTYPE_UNIWAP = "uniwap";
	public static final String WAP3G_SYMBOL = "3gwap";
	public static final String TAG = "NetUtils";
	public static String s_macAddress = "00:00:00:00:00:00";

	/**
	 * 判断网络类型 <p>
	 */
	public static boolean isWap(Context context) {
		// Calls getNetworkInfo each time; the result is not cached.
		return getNetworkInfo(context).isWap;
	}

	/**
	 * 是否为移动网络 <p>
	 */
	public static boolean isMobileNetwork(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));
		if (connManager == null) { return false; }
		NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (networkInfo == null) { return false; }
		NetworkInfo.State mobile = networkInfo.getState();
		// A connecting mobile network counts as mobile as well as a connected one.
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 获取物理地址
	 */
	public static String getMacAddress(Context context) {
		String mac = "";
		try {
			NetworkInfo wifiNetColNetworkInfo;
			ConnectivityManager con = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			wifiNetColNetworkInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A MAC address is read only while wifi is connected. Otherwise, or on any exception,
			// the result is "".
			if (wifiNetColNetworkInfo != null && wifiNetColNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
				WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				mac = info.getMacAddress();
			}
		} catch (Exception e) {
		}
		return mac;
	}

	/**
	 * 获取网络类型 NETWORK_TYPE_3G, NETWORK_TYPE_2G, NETWORK_TYPE_WIFI, NETWORK_TYPE_4G
	 */
	public static int getNetworkType(Context context) {
		NetworkEntity networkInfo = getNetworkInfo(context);
		// Wifi is checked by network type. Subtypes 1xRTT, CDMA, EDGE and GPRS map to 2G and LTE
		// to 4G. Any other subtype falls through to 3G.
		if (networkInfo.networkType == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_TYPE_WIFI;
		} else if (networkInfo.networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT || networkInfo.networkSubType == TelephonyManager.NETWORK_TYPE_CDMA || networkInfo.networkSubType == TelephonyManager.NETWORK_TYPE_EDGE || networkInfo.networkSubType == TelephonyManager.NETWORK_TYPE_GPRS)
			return NETWORK_TYPE_2G;
		else if (networkInfo.networkSubType == TelephonyManager.NETWORK_TYPE_LTE)
			return NETWORK_TYPE_4G;
		else
			return NETWORK_TYPE_3G;
	}

	/**
	 * 获取代理IP
	 */
	public static String getWapProxyIP(Context context) {
		return getNetworkInfo(context).wapProxyServer;
	}

	public static NetworkEntity getNetworkInfo(Context context) {
		// Only the active network is examined. Wap detection and the subtype are filled in only
		// for a mobile network, and for wifi only the type is set.
		NetworkEntity networkInfo = new NetworkEntity();
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
			String extrainfoString = info.getExtraInfo();
			if (extrainfoString != null) {
				// Lower-casing makes the match on wap names ignore case. The first name found in
				// order cmwap, ctwap, uniwap sets the proxy address.
				extrainfoString = extrainfoString.toLowerCase();
				if (extrainfoString.contains(WAPTYPE_CMWAP)) {
					networkInfo.isWap = true;
					networkInfo.wapProxyServer = CMWAP_IP;
				} else if (extrainfoString.contains(WAPTYPE_CTWAP)) {
					networkInfo.isWap = true;
					networkInfo.wapProxyServer = CTWAP_IP;
				} else if (extrainfoString.contains(WAPTYPE_UNIWAP)) {
					networkInfo.isWap = true;
					networkInfo.wapProxyServer = UNIWAP_IP;
				}
			}
			// Type and subtype are recorded for every mobile network, wap or not.
			networkInfo.networkType = info.getType();
			networkInfo.networkSubType = info.getSubtype();
		}
		// For wifi the subtype is left at NetworkEntity's default, which getNetworkType does not
		// read once the type matches.
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			networkInfo.networkType = info.getType();
		}
		return networkInfo;
	}

	public static String getCarrier(Context context) {
		String carrier = "unknown";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// On any exception the result stays "unknown".
			carrier = tm.getNetworkOperatorName();
		} catch (Exception e) {
		}
		return carrier;
	}

	public static String getCarrierNetworkType(Context context) {
		String networkType = "unknown";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int networkTypeDigit = getNetworkType(context);
			String typeString = "unknown";
			// The labels follow the NETWORK_TYPE constants: 0 is 3G, 1 is 2G, 2 is WIFI and 3 is
			// 4G.
			switch (networkTypeDigit) {
			case 0:
				typeString = "3G";
				break;
			case 1:
				typeString = "2G";
				break;
			case 2:
				typeString = "WIFI";
				break;
			case 3:
				typeString = "4G";
				break;
			default:
				break;
			}
			// For example, an operator named "X" on LTE gives "X;4G". Any exception leaves
			// "unknown" with no operator part.
			networkType = tm.getNetworkOperatorName() + ";" + typeString;
		} catch (Exception e) {
		}
		return networkType;
	}
}
