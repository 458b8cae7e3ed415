/*
 * Insurance lookup request with per-flight entries, a flight number string and a corporate-direct
 * flag.
 */
package com.velralio.flight.entity.global.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.List;

public class GetInsuranceReq extends BaseFlightRequest {
	public List<GlobalInsurance> reqEntryList;
	public String flightNos;
	public boolean corpDirect;
}
