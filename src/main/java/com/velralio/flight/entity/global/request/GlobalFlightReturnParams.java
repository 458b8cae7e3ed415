/*
 * Return-flight query that names a prior search by key and the chosen flight number.
 */
package com.velralio.flight.entity.global.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GlobalFlightReturnParams extends BaseFlightRequest {

	public String searchKey;
	public String flightNo;

}
