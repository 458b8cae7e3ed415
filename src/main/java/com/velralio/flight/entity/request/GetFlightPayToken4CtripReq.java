/*
 * Payment token request that adds only the original order id.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * 生成支付token
 */
public class GetFlightPayToken4CtripReq extends BaseFlightRequest {
	
	public String orderId;//原单标识

}
