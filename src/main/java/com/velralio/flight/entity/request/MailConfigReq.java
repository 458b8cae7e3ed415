/*
 * Mail config request naming a city and a flight cabin product string.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class MailConfigReq extends BaseFlightRequest {

	/**
	 * 城市名称
	 */
	public String cityName;

	/**
	 * 航班切片
	 */
	public String flightCabinExt;
}
