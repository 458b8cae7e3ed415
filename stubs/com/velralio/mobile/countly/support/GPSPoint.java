// Stand-in for the maker's analytics library: a GPS point.
package com.velralio.mobile.countly.support;

public class GPSPoint {
	private final double latitude;
	private final double longitude;

	public GPSPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
