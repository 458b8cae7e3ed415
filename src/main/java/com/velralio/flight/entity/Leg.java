/*
 * A leg of a journey, holding its list of Segment objects.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * leg 航程，一个航程由一个或多个航段组成
 */
public class Leg implements Serializable {
	private static final long serialVersionUID = 1L;

	/***
	 * 航段List
	 */
	private List<Segment> segments;

	public List<Segment> getSegments() {
		return segments;
	}

	/**
	 * Maps the capitalised JSON key "Segments" to this list when fastjson fills the object.
	 */
	@JSONField(name = "Segments")
	public void setSegments(List<Segment> segments) {
		this.segments = segments;
	}
}
