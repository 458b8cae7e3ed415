/*
 * Summarizes one sales order: its code and ID, the flight segments, and totals for the whole
 * order, for insurance and for SSR, plus integer status and type codes. Prices are kept as text,
 * so any arithmetic needs the caller to parse them first. Status and type read 0 when unset.
 */
package com.velralio.flight.entity;

import java.util.List;

public class OrderInfo {
	private String InsurancePrice;
	private String SalesOrderCode;
	private String SalesOrderID;
	private List<FlightSegment> Segments;
	private String TotalPrice;

	private String SSRPrice;

	private int OrderStatus;
	private int OrderType;

	public String getInsurancePrice() {
		return InsurancePrice;
	}

	public void setInsurancePrice(String insurancePrice) {
		InsurancePrice = insurancePrice;
	}

	public String getSalesOrderCode() {
		return SalesOrderCode;
	}

	public void setSalesOrderCode(String salesOrderCode) {
		SalesOrderCode = salesOrderCode;
	}

	public String getSalesOrderID() {
		return SalesOrderID;
	}

	public void setSalesOrderID(String salesOrderID) {
		SalesOrderID = salesOrderID;
	}

	/**
	 * Returns the stored list directly, and it is null until setSegments is called.
	 */
	public List<FlightSegment> getSegments() {
		return Segments;
	}

	public void setSegments(List<FlightSegment> segments) {
		Segments = segments;
	}

	public String getTotalPrice() {
		return TotalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}

	public String getSSRPrice() {
		return SSRPrice;
	}

	public void setSSRPrice(String sSRPrice) {
		SSRPrice = sSRPrice;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}

	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}
}
