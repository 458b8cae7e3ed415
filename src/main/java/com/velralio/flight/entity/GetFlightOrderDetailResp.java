/*
 * Carries the result of an order-detail lookup: error fields alongside the order code and number,
 * the creation time, booker, distribution, payment and price sections, and a list of per-passenger
 * ticket groups. The object only stores what is set on it. Nothing ties the error fields to the
 * rest, so the other sections can be null whether or not an error is flagged.
 */
package com.velralio.flight.entity;

import com.velralio.flight.entity.global.response.BookerInfo;

import java.util.List;

public class GetFlightOrderDetailResp {
	/**
	 * This BookerInfo is the type imported from the global.response package, not a type from this
	 * package.
	 */
	private BookerInfo BookerInfo;
	private String CreateTime;
	private DistributionInfo DistributionInfo;
	private String ErrorCode;
	private String ErrorMessage;
	/**
	 * IsError is text rather than a boolean, so a check has to compare its string value instead of
	 * testing it directly.
	 */
	private String IsError;
	private String OrderCode;
	private String OrderNo;
	private List<PassengerTiket> PassengerTikets;
	private PaymentInfo PaymentInfo;
	private PriceInfo PriceInfo;

	public BookerInfo getBookerInfo() {
		return BookerInfo;
	}

	public void setBookerInfo(BookerInfo bookerInfo) {
		BookerInfo = bookerInfo;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public DistributionInfo getDistributionInfo() {
		return DistributionInfo;
	}

	public void setDistributionInfo(DistributionInfo distributionInfo) {
		DistributionInfo = distributionInfo;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public String getIsError() {
		return IsError;
	}

	public void setIsError(String isError) {
		IsError = isError;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}

	public List<PassengerTiket> getPassengerTikets() {
		return PassengerTikets;
	}

	public void setPassengerTikets(List<PassengerTiket> passengerTikets) {
		PassengerTikets = passengerTikets;
	}

	public PaymentInfo getPaymentInfo() {
		return PaymentInfo;
	}

	public void setPaymentInfo(PaymentInfo paymentInfo) {
		PaymentInfo = paymentInfo;
	}

	/**
	 * The fully qualified name resolves to the same-package PriceInfo type that the field
	 * declares, so the getter and setter match the field exactly.
	 */
	public com.velralio.flight.entity.PriceInfo getPriceInfo() {
		return PriceInfo;
	}

	public void setPriceInfo(com.velralio.flight.entity.PriceInfo priceInfo) {
		PriceInfo = priceInfo;
	}
}
