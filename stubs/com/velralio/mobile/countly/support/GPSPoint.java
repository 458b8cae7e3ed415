// Stand-in for the maker's analytics library: a GPS point.
package com.velralio.mobile.countly.support;

public class GPSPoint {
	public GPSPoint(double latitude, double longitude) {
	}
}
