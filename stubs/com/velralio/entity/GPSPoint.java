// Stand-in for the host app's GPS point entity.
package com.velralio.entity;

import java.io.Serializable;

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
