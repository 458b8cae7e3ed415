/*
 * Price details for one cabin and one passenger type: base, ticket, original sale and sale prices,
 * plus the ids of the policy and increase rule behind them. No calculation happens here. Each
 * price is stored exactly as set, and none is derived from another.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 舱位详情节点
 */
public class FlightSiteItemPricesDetail implements Serializable {

	/***
	 * 基准价
	 */
	private double BasePrice;
	
	
	/**
	 * Id of the increase rule applied. It is 0 when unset, which cannot be told apart here from a
	 * real id of 0.
	 */
	private int IncreaseRuleId;
	/**
	 * 
	 * 实际售卖价（机票加服务费后的金额/没有券包信息）
	 */
	private double OriginalSalePrice;
	
	/***
	 * 成人还是儿童1/2
	 */
	private int PassengerTypeEnum;
	

	/***
	 * 政策id
	 */
	private int PolicyId;

	/**
	 * 
	 *  实际售卖价
	 */
	private double SalePrice;

	/***
	 * 票面价
	 */
	private double TicketPrice;


	public double getBasePrice() {
		return BasePrice;
	}

	public void setBasePrice(double basePrice) {
		BasePrice = basePrice;
	}

	public int getIncreaseRuleId() {
		return IncreaseRuleId;
	}

	public void setIncreaseRuleId(int increaseRuleId) {
		IncreaseRuleId = increaseRuleId;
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

	/**
	 * The field's note gives 1 for adult and 2 for child, but this setter accepts any int without
	 * a check.
	 */
	public void setPassengerTypeEnum(int passengerTypeEnum) {
		PassengerTypeEnum = passengerTypeEnum;
	}

	public int getPolicyId() {
		return PolicyId;
	}

	public void setPolicyId(int policyId) {
		PolicyId = policyId;
	}

	/**
	 * SalePrice is independent of OriginalSalePrice, so comparing them shows the coupon effect
	 * only when the caller filled both.
	 */
	public double getSalePrice() {
		return SalePrice;
	}

	public void setSalePrice(double salePrice) {
		SalePrice = salePrice;
	}

	public double getTicketPrice() {
		return TicketPrice;
	}

	public void setTicketPrice(double ticketPrice) {
		TicketPrice = ticketPrice;
	}

}
