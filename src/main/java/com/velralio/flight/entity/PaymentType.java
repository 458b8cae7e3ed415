/*
 * One payment type and its list of PaymentProduct entries. The list is stored and returned as
 * given, null included.
 */
package com.velralio.flight.entity;

import java.util.List;

/**
 * One payment type with its products.
 */
public class PaymentType {

	private List<PaymentProduct> paymentProducts;

	public List<PaymentProduct> getPaymentProducts() {
		return paymentProducts;
	}

	public void setPaymentProducts(List<PaymentProduct> paymentProducts) {
		this.paymentProducts = paymentProducts;
	}

}
