/*
 * Builds the request for one cabin's rules. It names a journey, a cabin and its rule index, the
 * passenger mix and a list of SegmentCondition entries. fastjson serializes it under the
 * PascalCase keys given on each getter.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class ReqCabinRules extends RequestOption {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts at one, so a request whose counts are never set still serializes AdultCount as 1.
	 */
	private int adultCount = 1;// M 成人数
	private int adultType = 0;// M
	private String cabinCode; // M 舱位代码
	/**
	 * Has no initializer, so an unset value is 0, which is economy in the code set beside it.
	 */
	private int cabinType;// M 舱位类型 0-经济舱 1-商务舱
	/**
	 * Stays 0 unless set, so an adult-only request needs no call here.
	 */
	private int childCount = 0;// 儿童人数
	private String journeyNumber;// M 行程号
	private int passengerType = 0;// 乘机人 0-成人 1-儿童
	private String ruleNo;// M 舱位规则索引号
	/**
	 * Null until the setter runs; the getter hands back the same list, not a copy.
	 */
	private List<SegmentCondition> segmentConditions;// M 航段条件

	/**
	 * fastjson takes the JSON key from this getter annotation, so renaming the field or method
	 * leaves the wire name AdultCount unchanged.
	 */
	@JSONField(name = "AdultCount")
	public int getAdultCount() {
		return adultCount;
	}

	public void setAdultCount(int adultCount) {
		this.adultCount = adultCount;
	}

	@JSONField(name = "AdultType")
	public int getAdultType() {
		return adultType;
	}

	public void setAdultType(int adultType) {
		this.adultType = adultType;
	}

	@JSONField(name = "ChildCount")
	public int getChildCount() {
		return childCount;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}

	@JSONField(name = "PassengerType")
	public int getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(int passengerType) {
		this.passengerType = passengerType;
	}

	@JSONField(name = "CabinCode")
	public String getCabinCode() {
		return cabinCode;
	}

	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}

	@JSONField(name = "CabinType")
	public int getCabinType() {
		return cabinType;
	}

	public void setCabinType(int cabinType) {
		this.cabinType = cabinType;
	}

	@JSONField(name = "JourneyNumber")
	public String getJourneyNumber() {
		return journeyNumber;
	}

	public void setJourneyNumber(String journeyNumber) {
		this.journeyNumber = journeyNumber;
	}

	@JSONField(name = "RuleNo")
	public String getRuleNo() {
		return ruleNo;
	}

	public void setRuleNo(String ruleNo) {
		this.ruleNo = ruleNo;
	}

	@JSONField(name = "SegmentConditions")
	public List<SegmentCondition> getSegmentConditions() {
		return segmentConditions;
	}

	public void setSegmentConditions(List<SegmentCondition> segmentConditions) {
		this.segmentConditions = segmentConditions;
	}

}
