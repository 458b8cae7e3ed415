/*
 * Receives the allowed ages for child and adult passengers and for insurance buyers. Each limit is
 * an int bound on incoming JSON through the key named on its setter.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class RespCheckAge extends BaseIFlightResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * 最大儿童年龄
	 */
	private int ChildUpperLimit;
	/**
	 * 最小儿童年龄
	 */
	private int ChildLowerLimit;
	/**
	 * 最大成人年龄
	 */
	private int AdultUpperLimit;
	/**
	 * 最小成人年龄
	 */
	private int AdultLowerLimit;
	/**
	 * 最大购买年龄
	 */
	private int InsuranceUpperLimit;
	/**
	 * 最小购买年龄
	 */
	private int InsuranceLowerLimit;

	/**
	 * Limits are ints, so a key missing from the response leaves 0 in place. Nothing checks that a
	 * lower limit stays at or below its upper limit.
	 */
	public int getChildUpperLimit() {
		return ChildUpperLimit;
	}

	/**
	 * The annotation sits on the setter, so it governs which incoming key fills this field when
	 * the response is parsed.
	 */
	@JSONField(name = "ChildUpperLimit")
	public void setChildUpperLimit(int childUpperLimit) {
		ChildUpperLimit = childUpperLimit;
	}

	public int getChildLowerLimit() {
		return ChildLowerLimit;
	}

	@JSONField(name = "ChildLowerLimit")
	public void setChildLowerLimit(int childLowerLimit) {
		ChildLowerLimit = childLowerLimit;
	}

	public int getAdultUpperLimit() {
		return AdultUpperLimit;
	}
	
	@JSONField(name = "AdultUpperLimit")
	public void setAdultUpperLimit(int adultUpperLimit) {
		AdultUpperLimit = adultUpperLimit;
	}

	public int getAdultLowerLimit() {
		return AdultLowerLimit;
	}

	@JSONField(name = "AdultLowerLimit")
	public void setAdultLowerLimit(int adultLowerLimit) {
		AdultLowerLimit = adultLowerLimit;
	}

	public int getInsuranceUpperLimit() {
		return InsuranceUpperLimit;
	}

	@JSONField(name = "InsuranceUpperLimit")
	public void setInsuranceUpperLimit(int insuranceUpperLimit) {
		InsuranceUpperLimit = insuranceUpperLimit;
	}

	/**
	 * The insurance pair is read the same way as the passenger pairs and is independent of them.
	 */
	public int getInsuranceLowerLimit() {
		return InsuranceLowerLimit;
	}

	@JSONField(name = "InsuranceLowerLimit")
	public void setInsuranceLowerLimit(int insuranceLowerLimit) {
		InsuranceLowerLimit = insuranceLowerLimit;
	}

	/**
	 * Static accessor that always returns the class's serialVersionUID, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
