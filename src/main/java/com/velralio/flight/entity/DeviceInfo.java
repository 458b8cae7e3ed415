/*
 * Lazily created single shared instance; getInstance is synchronized, so threads calling it for
 * the first time at the same moment still get one instance.
 */
package com.velralio.flight.entity;

/**
 * 设备信息
 */
public class DeviceInfo {

	private static DeviceInfo instance;

	public String root; //是否root，未检测时为空

	public static synchronized DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo();
		}
		return instance;
	}
}
