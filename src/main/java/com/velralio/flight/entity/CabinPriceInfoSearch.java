/*
 * Carries the price data a flight list shows for one cabin: its type, its names, a packed fare
 * string, its rule number, its remaining tickets, promotion details and a tax string. The fare and
 * tax values are kept here as raw strings. Nothing in this class splits them, so any code that
 * reads them has to follow the format noted on farePricesStr.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 航班列表中，所需要用的价格信息
 * 
 */
public class CabinPriceInfoSearch implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * [CabinType] => 枚举（0-未知，1-经济舱特价，2-经济舱，4-商务舱，5-头等舱，6-特权舱）
	 */
	private int cabinType;
	
	/**
	 * [CnName] => 舱位名称 公务/头等舱
	 */
	private String cnName;
	/**
	 * [EnName] => 舱位名称 Business / First Class
	 */
	private String enName;
	
	/**
	 * [FarePricesStr] => 舱位基础价格信息 成人票价（折后价+促销Key）$税费（成人税费）:儿童票价;M$M$M
	 * 总价（起始total总价）/M_M_M
	 */
	private String farePricesStr;
	
	/**
	 * [RuleNo] => 舱位码
	 */
	private String ruleNo;
	
	/**
	 * [TicketCount] => 舱位余票
	 */
	private int ticketCount;
	
    /**
     * [PromotionInfo] => 促销活动信息
     */
    private PromotionInfo promotionInfo;

    /**
     * [TaxStr] => 具体税务
     */
    private String taxStr;


	public String getRuleNo() {
		return ruleNo;
	}
	
	@JSONField(name="RuleNo")
	public void setRuleNo(String ruleNo) {
		this.ruleNo = ruleNo;
	}
	
	/**
	 * A missing TicketCount key leaves the count at 0, which cannot be told apart from an explicit
	 * 0.
	 */
	public int getTicketCount() {
		return ticketCount;
	}
	
	@JSONField(name="TicketCount")
	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}
	
	public int getCabinType() {
		return cabinType;
	}
	
	@JSONField(name="CabinType")
	public void setCabinType(int cabinType) {
		this.cabinType = cabinType;
	}
	
	public String getCnName() {
		return cnName;
	}
	
	@JSONField(name="CnName")
	public void setCnName(String cnName) {
		this.cnName = cnName;
	}
	
	public String getEnName() {
		return enName;
	}
	
	@JSONField(name="EnName")
	public void setEnName(String enName) {
		this.enName = enName;
	}
	
	public String getFarePricesStr() {
		return farePricesStr;
	}
	
	@JSONField(name="FarePricesStr")
	public void setFarePricesStr(String farePricesStr) {
		this.farePricesStr = farePricesStr;
	}

	public PromotionInfo getPromotionInfo() {
		return promotionInfo;
	}

	/**
	 * fastjson builds the nested PromotionInfo object from the PromotionInfo key. If the key is
	 * absent, the field stays null.
	 */
	@JSONField(name="PromotionInfo")
	public void setPromotionInfo(PromotionInfo promotionInfo) {
		this.promotionInfo = promotionInfo;
	}

	public String getTaxStr() {
		return taxStr;
	}

	@JSONField(name="TaxStr")
	public void setTaxStr(String taxStr) {
		this.taxStr = taxStr;
	}

}
