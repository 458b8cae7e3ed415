/*
 * Request with no fields of its own; everything it sends comes from BaseFlightRequest.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class RestAndWorkReq extends BaseFlightRequest {

	public RestAndWorkReq() {
		super();
	}

}
