/*
 * Airport transfer list request for one order, with its trip type as an int and the departure time
 * as a formatted string.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetAirportTransferListReq extends BaseFlightRequest {
	public String orderId;//订单id
	public int tripType;//行程类型
	public String departDate;//出发日期 yyyy-MM-dd hh:mm
}
