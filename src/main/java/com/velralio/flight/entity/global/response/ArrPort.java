/*
 * Chinese city name, airport name, short name, code, terminal and icon URL of a station, also
 * reused for departure stations and airlines. All of these are public fields that start as "", so
 * a getter returns empty text rather than null unless null is assigned.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

/**
 * 到达站，也用于出发站和航司
 */
public class ArrPort implements Serializable {

	/***
	 * 中文城市名称
	 */
	public String CityNameCn = "";

	/***
	 * 机场名称（航司时为航司名称）
	 */
	public String nameCn = "";

	/***
	 * 机场简称
	 */
	public String shortCnName = "";

	/***
	 * 机场三字码（航司时为二字码）
	 */
	public String Code = "";

	/**
	 * 航站楼
	 */
	public String Terminal = "";

	/**
	 * 航司图标
	 */
	public String flightIconUrl = "";

	public String getCityNameCn() {
		return CityNameCn;
	}

	public String getNameCn() {
		return nameCn;
	}

	public String getTerminal() {
		return Terminal;
	}

	public String getFlightIconUrl() {
		return flightIconUrl;
	}
}
