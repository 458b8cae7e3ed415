package com.velralio.flight.entity;

import java.util.List;

/**
 * The payment methods of a business line, grouped by tag.
 */
public class PaymentEntity {

	private List<PaymentTag> paymentTags;

	public List<PaymentTag> getPaymentTags() {
		return paymentTags;
	}

	public void setPaymentTags(List<PaymentTag> paymentTags) {
		this.paymentTags = paymentTags;
	}

}
