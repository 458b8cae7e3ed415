package com.velralio.flight.entity.response;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * 退删生成订单
 */
public class CancelOrderReq extends BaseFlightRequest {

	/** 订单号 **/
	public String orderNo;

}
