/*
 * Serializable holder for a position made of latitude, longitude and accuracy. Every accessor
 * carries a fastjson annotation that maps it to the lower-case JSON key of the same name.
 * LocationData embeds one of these next to a timestamp.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 坐标系类
 *
 */
public class Coords implements Serializable {
	/**
	 * Pins the serialization version so stored or passed instances stay readable while the fields
	 * are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 地理坐标
	 */
	private double latitude;
	/**
	 * 地理坐标
	 */
	private double longitude;
	/**
	 * 范围
	 */
	private float accuracy;

	@JSONField(name = "accuracy")
	public float getAccuracy() {
		return accuracy;
	}

	@JSONField(name = "accuracy")
	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	@JSONField(name = "latitude")
	public double getLatitude() {
		return latitude;
	}

	@JSONField(name = "latitude")
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	@JSONField(name = "longitude")
	public double getLongitude() {
		return longitude;
	}

	@JSONField(name = "longitude")
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
