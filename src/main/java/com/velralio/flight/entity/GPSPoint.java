/*
 * Latitude and longitude pair that is set once in the constructor and only read afterwards through
 * getters; no range check is made on either value.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * GPS坐标点
 */
public class GPSPoint implements Serializable {

	private static final long serialVersionUID = 1L;
	private double latitude;
	private double longitude;

	public GPSPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
