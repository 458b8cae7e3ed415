/*
 * Holds one payment or refund record of an order, with a getter and setter per field. Amounts,
 * codes and status are all kept as text, so anything that adds prices or compares states has to
 * parse them first.
 */
package com.velralio.flight.entity;

public class PaymentDetail {
	/**
	 * 支付类型 1-支付 2-退款
	 */
	private String PayOperate;
	/**
	 * Has no documented code set, and nothing here checks its value.
	 */
	private String PayType;
	/**
	 * 票面金额
	 */
	private String PaymentPrice;
	/**
	 * 支付手续费
	 */
	private String ServicePrice;
	/**
	 * 支付状态 3-支付成功 4-支付失败
	 */
	private String Status;

	public String getPayOperate() {
		return PayOperate;
	}

	public void setPayOperate(String payOperate) {
		PayOperate = payOperate;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public String getPaymentPrice() {
		return PaymentPrice;
	}

	public void setPaymentPrice(String paymentPrice) {
		PaymentPrice = paymentPrice;
	}

	public String getServicePrice() {
		return ServicePrice;
	}

	public void setServicePrice(String servicePrice) {
		ServicePrice = servicePrice;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

}
