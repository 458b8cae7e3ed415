/*
 * Refund detail request that sends only the order number.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetRefundDetailReq extends BaseFlightRequest {
	public String orderNo;
}
