/*
 * Flight list request with route, dates, outbound flight and its times, class, search type, search
 * origin and passenger filters.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetFlightList4CtripReq extends BaseFlightRequest {

	/**
	 * This is one value for searchFrom. It is static but not final.
	 */
	public static int FROM_NEAR=2;
	public String arriveCityCode;
	public String classTypes;
	public String departCode;
	public String departDate;
	public String goArrivalTime;
	public String goFlight;
	public String goFlyTime;
	public String returnDate;
	public int searchType;
	public int searchFrom;
	public String memberType;
	public String policyLimit;
	public String isBaby;

}
