/*
 * Describes one insurance product offered for sale. It holds identifiers and names, base and sale
 * prices as whole numbers, a maximum amount, a purchase time limit, start and end dates as text,
 * and a list of age rules. Here @JSONField sits on the setters, so the capitalized keys apply when
 * fastjson fills the object from incoming JSON, while the getters carry no annotation.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**保险记录-组件-列表 */
public class InsuranceRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 保险最大数量 */
	private int amount;
	/** 保险基础销售价 */
	private int basePrice;
	/** 保险产品结束日期 */
	private String endDate;
	/** 保险产品年龄规则 */
	private List<InsuranceRule> insuranceRules;
	/** 保险产品编码 */
	private String productCode;
	/** 保险产品描述 */
	private String productDesc;
	/** 保险产品ID */
	private int productID;
	/** 保险产品名称 */
	private String productName;

	/** 保险产品销售价 */
	private int salePrice;
	/** 保险产品开始日期 */
	private String startDate;
	/** 保险产品购买时段限制 */
	private int timeLimit;

	/** 保险中文简称 */
	private String chineseName;

	/**
	 * The int fields read 0 when their keys are absent from the input, and a caller cannot tell
	 * that case apart from an explicit zero.
	 */
	public int getAmount() {
		return amount;
	}

	@JSONField(name = "Amount")
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getBasePrice() {
		return basePrice;
	}

	@JSONField(name = "BasePrice")
	public void setBasePrice(int basePrice) {
		this.basePrice = basePrice;
	}

	public String getEndDate() {
		return endDate;
	}

	@JSONField(name = "EndDate")
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns the list exactly as it was set, or null if no InsuranceRules key was parsed. Each
	 * InsuranceRule in it gives an age range and its own maximum number.
	 */
	public List<InsuranceRule> getInsuranceRules() {
		return insuranceRules;
	}

	@JSONField(name = "InsuranceRules")
	public void setInsuranceRules(List<InsuranceRule> insuranceRules) {
		this.insuranceRules = insuranceRules;
	}

	public String getProductCode() {
		return productCode;
	}

	@JSONField(name = "ProductCode")
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	@JSONField(name = "ProductDesc")
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public int getProductID() {
		return productID;
	}

	@JSONField(name = "ProductID")
	public void setProductID(int productID) {
		this.productID = productID;
	}

	public String getProductName() {
		return productName;
	}

	@JSONField(name = "ProductName")
	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getSalePrice() {
		return salePrice;
	}

	@JSONField(name = "SalePrice")
	public void setSalePrice(int salePrice) {
		this.salePrice = salePrice;
	}

	public String getStartDate() {
		return startDate;
	}

	@JSONField(name = "StartDate")
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	@JSONField(name = "TimeLimit")
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	/**
	 * chineseName is filled from the ChineseName key, separately from productName, so the two
	 * names can differ.
	 */
	public String getChineseName() {
		return chineseName;
	}

	@JSONField(name = "ChineseName")
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

}
