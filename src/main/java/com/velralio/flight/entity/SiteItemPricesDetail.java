/*
 * Holds the price detail for one site item: policy and increase-rule ids, several price figures
 * and a passenger type code. It is a serializable bean with plain accessors and no JSON key
 * annotations.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

public class SiteItemPricesDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Ids are ints that default to 0 when never set.
	 */
	private int PolicyId;
	private int IncreaseRuleId;
	/**
	 * Prices are binary doubles, so a value such as 0.1 is held approximately. Totals built from
	 * them need rounding before display or comparison.
	 */
	private double BasePrice;
	private double TicketPrice;
	private double SalePrice;
	/**
	 * Stored separately from SalePrice; nothing here keeps the two related.
	 */
	private double OriginalSalePrice;
	/**
	 * Plain int code with no conversion to an enum in this class.
	 */
	private int PassengerTypeEnum;

	public int getPolicyId() {
		return PolicyId;
	}

	public void setPolicyId(int policyId) {
		PolicyId = policyId;
	}

	public int getIncreaseRuleId() {
		return IncreaseRuleId;
	}

	public void setIncreaseRuleId(int increaseRuleId) {
		IncreaseRuleId = increaseRuleId;
	}

	public double getBasePrice() {
		return BasePrice;
	}

	public void setBasePrice(double basePrice) {
		BasePrice = basePrice;
	}

	public double getTicketPrice() {
		return TicketPrice;
	}

	public void setTicketPrice(double ticketPrice) {
		TicketPrice = ticketPrice;
	}

	public double getSalePrice() {
		return SalePrice;
	}

	public void setSalePrice(double salePrice) {
		SalePrice = salePrice;
	}

	public double getOriginalSalePrice() {
		return OriginalSalePrice;
	}

	public void setOriginalSalePrice(double originalSalePrice) {
		OriginalSalePrice = originalSalePrice;
	}

	public int getPassengerTypeEnum() {
		return PassengerTypeEnum;
	}

	public void setPassengerTypeEnum(int passengerTypeEnum) {
		PassengerTypeEnum = passengerTypeEnum;
	}

}
