/*
 * Mail info request that sends only the order serial id string.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class QueryMailInfoReq extends BaseFlightRequest {
	public String OrderSerialid;
}
