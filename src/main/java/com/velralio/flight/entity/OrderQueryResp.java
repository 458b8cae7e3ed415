/*
 * Bean for an order query result: an error code, an error message and an error flag, all kept as
 * strings, plus a list of OrderInfo entries and a row count.
 */
package com.velralio.flight.entity;

import java.util.List;

public class OrderQueryResp {
	private String ErrorCode;

	private String ErrorMessage;

	/**
	 * The error flag is a String rather than a boolean, so callers compare its text, and it stays
	 * null until set.
	 */
	private String IsError;
	
	private List<OrderInfo> OrderInfoList;

	/**
	 * The row count is also text and must be parsed before any arithmetic.
	 */
	private String rowCount;

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String ErrorCode) {
		this.ErrorCode = ErrorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String ErrorMessage) {
		this.ErrorMessage = ErrorMessage;
	}

	public String getIsError() {
		return IsError;
	}

	public void setIsError(String IsError) {
		this.IsError = IsError;
	}

	public List<OrderInfo> getOrderInfoList() {
		return OrderInfoList;
	}

	public void setOrderInfoList(List<OrderInfo> OrderInfoList) {
		this.OrderInfoList = OrderInfoList;
	}

	public String getRowCount() {
		return rowCount;
	}

	public void setRowCount(String rowCount) {
		this.rowCount = rowCount;
	}


}
