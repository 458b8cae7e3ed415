/*
 * Payment submission request for an order. The two ORDER_TYPE constants give the domestic and
 * international strings for orderType.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * 提交订单(支付)
 * 
 */
public class SubmitOrderReq extends BaseFlightRequest {

	/** 订单号 **/
	public String orderId;

	/** 支付描述 **/
	public String payDesc;

	/** 订单类型 **/
	public String orderType;

	public static final String ORDER_TYPE_DOMESTIC = "DOMESTIC";
	public static final String ORDER_TYPE_INTERNATIONAL = "INTERNATIONAL";

}
