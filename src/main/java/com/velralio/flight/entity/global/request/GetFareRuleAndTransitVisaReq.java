/*
 * Request on the shared flight base carrying only a cabin-extension string.
 */
package com.velralio.flight.entity.global.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetFareRuleAndTransitVisaReq extends BaseFlightRequest {
	public String iFlightCabinExt;
}
