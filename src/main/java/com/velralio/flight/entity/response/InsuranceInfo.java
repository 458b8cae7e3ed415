/*
 * Serializable bean for one insurance product, read and written only through paired getters and
 * setters that apply no validation or defaults beyond Java's. Money fields are in the smallest
 * currency unit: price is an int, while insuredAmount is a long, so cover sums above
 * Integer.MAX_VALUE (2,147,483,647 fen, about 21.47 million yuan) still fit.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * 保险信息.电子交通意外险
 * 
 */
public class InsuranceInfo implements Serializable {

	/*int 	yes	 保险产品类型*/
	private int insuranceType;
	/*string 	yes	 保险名称*/
	private String name;
	/*int 	yes	 被保险人类型
			1.需要乘机人信息
			2.投保人信息*/
	private int packageProductType;
	/*int 	yes	 购买份数*/
	private int bindCount;
	/*int 	no	 购买价格，单位:分*/
	private int price;
	/*long 	yes	 保险金额，单位：分*/
	private long insuredAmount;
	/*string 	no	 保险介绍*/
	private String desc;
	/*string 	no	 保险类别id*/
	private String typeId;
    /* string 	no	 保险简介*/
    private String simpleDesc;
    /* 适合年龄*/
    private AgeRange ageRange;


    public String getSimpleDesc() {
        return simpleDesc;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public int getBindCount() {
		return bindCount;
	}
	public void setBindCount(int bindCount) {
		this.bindCount = bindCount;
	}
	/**
	 * Optional text; returns null when the server or caller never set it.
	 */
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getInsuranceType() {
		return insuranceType;
	}
	public void setInsuranceType(int insuranceType) {
		this.insuranceType = insuranceType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPackageProductType() {
		return packageProductType;
	}
	public void setPackageProductType(int packageProductType) {
		this.packageProductType = packageProductType;
	}
	/**
	 * Price is optional but primitive, so an unset price reads as 0 and cannot be told apart from
	 * a zero price.
	 */
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
    public long getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(long insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns null until setAgeRange is called.
     */
    public AgeRange getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(AgeRange ageRange) {
        this.ageRange = ageRange;
    }
}
