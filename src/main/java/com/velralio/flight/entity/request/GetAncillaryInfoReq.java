/*
 * Ancillary info request naming the cabin class and the outbound and return product strings, plus
 * an int from value.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetAncillaryInfoReq extends BaseFlightRequest {


	public String cabinClassType;//仓位等级 特价、经济舱、酒店级舱
	public String flightCabinExtGo; //去程产品
	public int from;//流水from
	public String iFlightCabinExt; //回程产品
}
