/*
 * Pairs an order's continue-payment flag with its list of PaymentDetail records. The flag is a
 * String, so callers compare the text "true" or "false" rather than test a boolean.
 */
package com.velralio.flight.entity;

import java.util.List;

public class PaymentInfo {
	/**
	 * 是否允许继续支付。true-允许，false-不允许
	 */
	private String IsAllowContinuePay;
	/**
	 * 订单支付详情
	 */
	private List<PaymentDetail> PaymentDetails;

	public String getIsAllowContinuePay() {
		return IsAllowContinuePay;
	}

	public void setIsAllowContinuePay(String isAllowContinuePay) {
		IsAllowContinuePay = isAllowContinuePay;
	}

	/**
	 * Returns the stored list itself, which stays null until the setter is called.
	 */
	public List<PaymentDetail> getPaymentDetails() {
		return PaymentDetails;
	}

	public void setPaymentDetails(List<PaymentDetail> paymentDetails) {
		PaymentDetails = paymentDetails;
	}

}
