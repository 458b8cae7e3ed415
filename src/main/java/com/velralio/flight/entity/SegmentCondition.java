/*
 * Gives one flight segment filter, a date plus departure and arrival stations, as a serializable
 * JSON item. ReqCabinRules sends a list of these.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SegmentCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	private String flightDate;// M
	private String fromStation;// M
	private String toStation;// M

	/**
	 * All three values are strings written as given under the annotated keys. No date or station
	 * format is checked.
	 */
	@JSONField(name = "FlightDate")
	public String getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	@JSONField(name = "FromStation")
	public String getFromStation() {
		return fromStation;
	}

	public void setFromStation(String fromStation) {
		this.fromStation = fromStation;
	}
	@JSONField(name = "ToStation")
	public String getToStation() {
		return toStation;
	}

	public void setToStation(String toStation) {
		this.toStation = toStation;
	}

}
