/*
 * Holds one fare line, parsed from JSON through the setter names such as "FarePirceType" and
 * "Amount". farePirceType gives the kind of charge, and passengerType gives the passenger category
 * using the 0/1/2 codes. The amount stays as text, and an optional nested promotion result travels
 * with it.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 票价对象
 * 
 * 
 */
public class FarePricesDetail implements Serializable{

	private static final long serialVersionUID = 1L;

	public FarePricesDetail() {
		super();
	}

	/** 票价类型<1:行李费 2:机票+燃油（国际使用） 3:添加宝宝费用 4:添加代订价格> */
	private int farePirceType;

	/** 旅客类型 <0成人 1儿童 2婴儿> */
	private int passengerType;

	/** 金额 */
	private String amount;

	/**
	 * Can be null in server data, as the sample promotion JSON shows.
	 */
	private String issueCity;

	/** 票价ID(用于给价) */
	private int increaseRuleId;

	/**
	 * {"PromotionresultCode":1,"PromotionResultMessage":"SUCCESS","Amount":"10.00","IncreaseRuleId":64,"IssueCity":null,"PromotionSharePrice":"10.00","FarePirceType":0,"PassengerType":1}
	 * */
	private PromotionInfo promotionInfo;

	public int getFarePirceType() {
		return farePirceType;
	}

	/**
	 * The key must be spelled "FarePirceType" to match the incoming JSON.
	 */
	@JSONField(name = "FarePirceType")
	public void setFarePirceType(int farePirceType) {
		this.farePirceType = farePirceType;
	}

	public int getPassengerType() {
		return passengerType;
	}

	@JSONField(name = "PassengerType")
	public void setPassengerType(int passengerType) {
		this.passengerType = passengerType;
	}

	public String getAmount() {
		return amount;
	}

	/**
	 * Stored as the decimal text sent by the server, for example "10.00", with no parsing or
	 * validation here.
	 */
	@JSONField(name = "Amount")
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getIssueCity() {
		return issueCity;
	}

	@JSONField(name = "IssueCity")
	public void setIssueCity(String issueCity) {
		this.issueCity = issueCity;
	}

	public int getIncreaseRuleId() {
		return increaseRuleId;
	}

	@JSONField(name = "IncreaseRuleId")
	public void setIncreaseRuleId(int increaseRuleId) {
		this.increaseRuleId = increaseRuleId;
	}

	public PromotionInfo getPromotionInfo() {
		return promotionInfo;
	}

	/**
	 * Built from the nested "PromotionInfo" object; it stays null when the key is absent.
	 */
	@JSONField(name = "PromotionInfo")
	public void setPromotionInfo(PromotionInfo promotionInfo) {
		this.promotionInfo = promotionInfo;
	}
}
