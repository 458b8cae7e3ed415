/*
 * Serializable bean that pairs a long timestamp with a Coords position. The Java accessors are
 * named getTime and setTime, but their fastjson annotations map them to the JSON key "timestamp".
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 地理位置信息类
 *
 */
public class LocationData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 时间
	 */
	private long timestamp;
	/**
	 * 坐标系类
	 */
	private Coords coords;

	@JSONField(name = "timestamp")
	public long getTime() {
		return timestamp;
	}

	@JSONField(name = "timestamp")
	public void setTime(long timestamp) {
		this.timestamp = timestamp;
	}

	@JSONField(name = "coords")
	public Coords getCoords() {
		return coords;
	}

	@JSONField(name = "coords")
	public void setCoords(Coords coords) {
		this.coords = coords;
	}
}
