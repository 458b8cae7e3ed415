/*
 * Response to order creation, extending BaseIFlightResponse with an order number, order code,
 * insurance order id and error type. fastjson fills each field from a capitalized JSON key through
 * its annotated setter.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * [生成订单Response]<br/>
 * 
 */
public class RespCreateOrder extends BaseIFlightResponse {

	private static final long serialVersionUID = 1L;
	private long orderNo;
	private long orderCode;
	private long insuranceOrderId;
	/**
	 * Starts at -1, so getErrorType returns -1 when the response carried no ErrorType key, keeping
	 * that case apart from an explicit 0.
	 */
	private int errorType = -1;


	public int getErrorType() {
		return errorType;
	}

	/**
	 * @param errorType the errorType to set
	 */
	@JSONField(name="ErrorType")
	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}


	public long getOrderNo() {
		return orderNo;
	}

	@JSONField(name="OrderNo")
	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public long getOrderCode() {
		return orderCode;
	}

	@JSONField(name="OrderCode")
	public void setOrderCode(long orderCode) {
		this.orderCode = orderCode;
	}

	public long getInsuranceOrderId() {
		return insuranceOrderId;
	}

	@JSONField(name="InsuranceOrderId")
	public void setInsuranceOrderId(long insuranceOrderId) {
		this.insuranceOrderId = insuranceOrderId;
	}

}
