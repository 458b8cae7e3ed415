/*
 * Carries an order's price breakdown as strings: insurance, service fee, taxes and fuel, ticket
 * total, promotions and the amount due. Every field is set and read independently, so any
 * arithmetic on them needs parsing.
 */
package com.velralio.flight.entity;

public class PriceInfo {

	/**
	 * 保险总价，保险数目*保险单价
	 */
	private String InsurancePrice;
	/**
	 * 订单应付金额
	 */
	private String OrderPrice;
	/**
	 * 服务费
	 */
	private String ServicePrice;
	/**
	 * 机建燃油总价
	 */
	private String TaxPrice;
	/**
	 * 票面总价，乘机人数*机票单价
	 */
	private String TicketPrice;
	/**
	 * 总的促销金额
	 */
	private String TotalPromotionAmount;

	public String getInsurancePrice() {
		return InsurancePrice;
	}

	public void setInsurancePrice(String insurancePrice) {
		InsurancePrice = insurancePrice;
	}

	/**
	 * Holds whatever amount was set. Nothing in this class derives it from the other five prices,
	 * so keeping it consistent with them is the caller's job.
	 */
	public String getOrderPrice() {
		return OrderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		OrderPrice = orderPrice;
	}

	public String getServicePrice() {
		return ServicePrice;
	}

	public void setServicePrice(String servicePrice) {
		ServicePrice = servicePrice;
	}

	public String getTaxPrice() {
		return TaxPrice;
	}

	public void setTaxPrice(String taxPrice) {
		TaxPrice = taxPrice;
	}

	public String getTicketPrice() {
		return TicketPrice;
	}

	public void setTicketPrice(String ticketPrice) {
		TicketPrice = ticketPrice;
	}

	public String getTotalPromotionAmount() {
		return TotalPromotionAmount;
	}

	public void setTotalPromotionAmount(String totalPromotionAmount) {
		TotalPromotionAmount = totalPromotionAmount;
	}

}
