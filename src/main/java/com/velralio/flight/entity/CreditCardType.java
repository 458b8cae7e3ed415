/*
 * Describes a payment card type as public fields, each exposed through a fastjson-annotated getter
 * whose key equals the field name. The class has no setters.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CreditCardType implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Id;
	/**
	 * CreditCardInfo.convertToGlobalCreditCard copies this Name into the converted card.
	 */
	public String Name;
	public int Cvv;
	public int IdentityCard;
	public String ProductCode;
	public String ProductSubCode;

	@JSONField(name = "Id")
	public String getId() {
		return Id;
	}

	@JSONField(name = "Name")
	public String getName() {
		return Name;
	}

	@JSONField(name = "Cvv")
	public int getCvv() {
		return Cvv;
	}

	@JSONField(name = "IdentityCard")
	public int getIdentityCard() {
		return IdentityCard;
	}

	@JSONField(name = "ProductCode")
	public String getProductCode() {
		return ProductCode;
	}

	@JSONField(name = "ProductSubCode")
	public String getProductSubCode() {
		return ProductSubCode;
	}

}
