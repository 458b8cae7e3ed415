// Stand-in for the Baidu location SDK: a located point in Baidu coordinates (nothing is ever located
// here). It is a LatLng, so the project's coordinate conversion takes it as well.
package com.baidu.location;

import com.baidu.mapapi.model.LatLng;

public class BDLocation extends LatLng {
	private final float radius;

	public BDLocation(double latitude, double longitude, float radius) {
		super(latitude, longitude);
		this.radius = radius;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}
}
