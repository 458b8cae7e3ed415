/*
 * Builds the insurance rule query for a trip: start and return dates, origin and destination city
 * codes, and the trip type. Each is written under the JSON key on its getter.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class ReqInsuranceRule extends RequestOption {

	private static final long serialVersionUID = 1L;
	/* 去程日期 */
	private String startDate;
	/* 返程日期 */
	private String returnDate;
	/* M 起飞城市 */
	private String fromCityCode;
	/* M 目的地城市 */
	private String arrivalCityCode;
	/* M 行程类型;0-单程；1-往返 */
	private int tripType;

	/**
	 * Dates are plain strings; no format or ordering between start and return is checked here.
	 */
	@JSONField(name = "StartDate")
	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * Nothing ties this to tripType; a one-way request can still carry a return date if one was
	 * set.
	 */
	@JSONField(name = "ReturnDate")
	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	@JSONField(name = "FromCityCode")
	public String getFromCityCode() {
		return fromCityCode;
	}

	public void setFromCityCode(String fromCityCode) {
		this.fromCityCode = fromCityCode;
	}

	@JSONField(name = "ArrivalCityCode")
	public String getArrivalCityCode() {
		return arrivalCityCode;
	}

	public void setArrivalCityCode(String arrivalCityCode) {
		this.arrivalCityCode = arrivalCityCode;
	}

	/**
	 * An unset trip type is 0, the one-way value in the code set beside the field.
	 */
	@JSONField(name = "TripType")
	public int getTripType() {
		return tripType;
	}

	public void setTripType(int tripType) {
		this.tripType = tripType;
	}

}
