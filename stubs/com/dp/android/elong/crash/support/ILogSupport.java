// Stand-in for the host app's crash reporting: what the app tells it.
package com.dp.android.elong.crash.support;

import android.app.Activity;

public interface ILogSupport {
	boolean isLogin();

	boolean isLocateSuccess();

	String getUserPhoneNo();

	long getUserCardNo();

	Activity getTopActivity();

	String getSessionToken();

	String getNewApiKey();

	double getLongitude();

	double getLatitude();

	String getCityName();

	String getAddressName();

	String getPluginsVersionInfo();

	String getDeviceId();
}
