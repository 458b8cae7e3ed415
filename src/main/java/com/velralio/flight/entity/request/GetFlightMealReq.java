/*
 * Meal request that sends a list of flight cabin product strings.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.List;

public class GetFlightMealReq extends BaseFlightRequest {
	
	public List<String> flightCabinExtList;
}
