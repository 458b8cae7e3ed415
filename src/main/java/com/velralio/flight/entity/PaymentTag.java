/*
 * Groups a list of PaymentType entries under an integer tag id with CN and EN names;
 * setPaymentTypes stores the given list itself, and getPaymentTypes returns null until it is set.
 */
package com.velralio.flight.entity;

import java.util.List;

public class PaymentTag {

	private List<PaymentType> paymentTypes;
	private int tagId;
	private String tagNameCN;
	private String tagNameEN;

	public List<PaymentType> getPaymentTypes() {
		return paymentTypes;
	}

	public void setPaymentTypes(List<PaymentType> paymentTypes) {
		this.paymentTypes = paymentTypes;
	}

	public int getTagId() {
		return tagId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public String getTagNameCN() {
		return tagNameCN;
	}

	public void setTagNameCN(String tagNameCN) {
		this.tagNameCN = tagNameCN;
	}

	public String getTagNameEN() {
		return tagNameEN;
	}

	public void setTagNameEN(String tagNameEN) {
		this.tagNameEN = tagNameEN;
	}

}
