// Stand-in for the maker's wrapper of Baidu location: never located.
package com.velralio.utils;

import android.content.Context;

import com.baidu.location.BDLocation;

public class BDLocationManager {
	private static final BDLocationManager INSTANCE = new BDLocationManager();

	public String mCityName;
	public String mAddressName;
	public BDLocation mCurrentLocation;

	public static BDLocationManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
	}

	public boolean isLocateSuccess() {
		return false;
	}

	public String getCityName() {
		return mCityName;
	}
}
