// Stand-in for the maker's analytics library: what the app tells it.
package com.velralio.mobile.countly.support;

import com.velralio.myelong.usermanager.User;

public interface ICountlySupport {
	User getUser();

	String getDeviceId();

	String getBizChannel();

	boolean isNeedWriteCountlyDataToLocaltxt();

	String getPushId();

	GPSPoint getGPSPoint();
}
