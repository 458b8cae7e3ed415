/*
 * Describes an insurance product with a code, an id, a base price and a sale price. Getters carry
 * fastjson keys equal to the field names, and setters are plain.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 保险产品实体
 * 
 */
public class FlightInsuranceProduct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ProductCode;// 保险产品Code
	/**
	 * Prices are doubles, so sums can carry binary rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004. Nothing here checks how SalePrice relates to BasePrice.
	 */
	private double BasePrice;// 基础价格
	private int ProductId;// 产品唯一ID
	private double SalePrice;// 销售价

	@JSONField(name = "ProductCode")
	public String getProductCode() {
		return ProductCode;
	}

	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}

	@JSONField(name = "BasePrice")
	public double getBasePrice() {
		return BasePrice;
	}

	public void setBasePrice(double BasePrice) {
		this.BasePrice = BasePrice;
	}

	@JSONField(name = "ProductId")
	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int ProductId) {
		this.ProductId = ProductId;
	}

	@JSONField(name = "SalePrice")
	public double getSalePrice() {
		return SalePrice;
	}

	public void setSalePrice(double SalePrice) {
		this.SalePrice = SalePrice;
	}
}
