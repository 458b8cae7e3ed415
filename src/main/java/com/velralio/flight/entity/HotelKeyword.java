/*
 * A chosen area keyword of a hotel filter: its id, name, parent name, integer type and latitude
 * and longitude. The class has only setters, and every field starts as null or 0 until one of them
 * is called.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 筛选选中的区域关键字
 */
public class HotelKeyword implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String parentName;
	private int type;
	private double lat;
	private double lng;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
