/*
 * Request for an insurance URL, keyed by insurance id.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetInsuranceUrlReq extends BaseFlightRequest {
	
	/*** 保险id */
    public String insuranceId;
    
}
