/*
 * Fare condition texts (minimum and maximum stay, refund, change, no-show, and a result string),
 * filled by fastjson during parsing. The getters use camelCase names. The setters carry @JSONField
 * names with a capital letter, so capitalized JSON keys such as MinStay bind to these fields on
 * input.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ConditionRule implements Serializable {
	private static final long serialVersionUID = 1L;
	private String minStay;
	private String maxStay;
	private String refund;
	private String change;
	private String noShow;
	private String resultData;

	public String getMinStay() {
		return minStay;
	}

	/**
	 * Binds the key MinStay. Each setter below follows the same pattern, so a renamed setter must
	 * keep its annotation for its key to bind.
	 */
	@JSONField(name = "MinStay")
	public void setMinStay(String minStay) {
		this.minStay = minStay;
	}

	public String getMaxStay() {
		return maxStay;
	}

	@JSONField(name = "MaxStay")
	public void setMaxStay(String maxStay) {
		this.maxStay = maxStay;
	}

	public String getRefund() {
		return refund;
	}

	@JSONField(name = "Refund")
	public void setRefund(String refund) {
		this.refund = refund;
	}

	public String getChange() {
		return change;
	}

	@JSONField(name = "Change")
	public void setChange(String change) {
		this.change = change;
	}

	public String getNoShow() {
		return noShow;
	}

	@JSONField(name = "NoShow")
	public void setNoShow(String noShow) {
		this.noShow = noShow;
	}

	public String getResultData() {
		return resultData;
	}

	/**
	 * ResultData is kept as one raw string and is not parsed further here.
	 */
	@JSONField(name = "ResultData")
	public void setResultData(String resultData) {
		this.resultData = resultData;
	}

}
