/*
 * Verification request that adds journey, search and cabin price keys and adult and child counts
 * to the base request.
 */
package com.velralio.flight.entity.global.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class FlightVerify extends BaseFlightRequest {

	public String journeyKey;
	public int adultCount;
	public int childCount;
	public String searchKey;
	public String cabinPriceKey;

}
