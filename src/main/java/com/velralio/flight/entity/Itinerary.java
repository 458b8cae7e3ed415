/*
 * One itinerary from a flight search, with a data source code, a recommended flag, its legs, and a
 * sequence number that links it to a calendar entry. The setters carry fastjson @JSONField names,
 * so capitalized keys such as Legs and Recommended bind to these fields on parsing.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * itinerary 行程
 * 
 */
public class Itinerary implements Serializable {
	private static final long serialVersionUID = 1L;
	/***
	 * 数据源
	 */
	private int dataSource;
	/**
	 * 是否推荐项
	 */
	private boolean recommended;

	/***
	 * 航程List
	 */
	private List<Leg> legs;

	/***
	 * 航班的序号(该序号关联 calendar 日历的序号)
	 */
	private String no;

	public boolean isRecommended() {
		return recommended;
	}

	@JSONField(name = "Recommended")
	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}

	public String getNo() {
		return no;
	}

	@JSONField(name = "No")
	public void setNo(String no) {
		this.no = no;
	}

	public List<Leg> getLegs() {
		return legs;
	}

	/**
	 * Stores the caller's list by reference without copying it, so changing that list later
	 * changes this itinerary.
	 */
	@JSONField(name = "Legs")
	public void setLegs(List<Leg> legs) {
		this.legs = legs;
	}

	public int getDataSource() {
		return dataSource;
	}

	/**
	 * DataSource is a primitive int, so it stays 0 when the key is absent.
	 */
	@JSONField(name = "DataSource")
	public void setDataSource(int dataSource) {
		this.dataSource = dataSource;
	}

}
