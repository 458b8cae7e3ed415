/*
 * Request that names one order to delete by its order number string.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class DeleteOrderReq extends BaseFlightRequest{
	/**
	 * 订单号
	 */
	public String orderNo;
}
