/*
 * Lounge request carrying one outbound flight cabin product string in the format its field comment
 * shows.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class LoungeReq extends BaseFlightRequest {
	private static final long serialVersionUID = 1L;
	/*格式：{ FlightCabinExt = 5EY;5EY;B';C' }*/
	public String flightCabinExtGo;
}
