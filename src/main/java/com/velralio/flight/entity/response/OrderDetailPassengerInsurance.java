/*
 * Holds one passenger's insurance entry from an order-detail response as plain public fields, with
 * no behaviour of its own. Prices, quantity, status and times are all kept as unparsed strings, so
 * any arithmetic or date handling is left to the code that reads them.
 */
package com.velralio.flight.entity.response;

public class OrderDetailPassengerInsurance {
	/**
	 * ID
	 */
	public String id;

	/**
	 * 保险订单号
	 */
	public String insuranceOrderId;

	/**
	 * 订单航程id
	 */
	public String orderFlightId;

	/**
	 * 乘机人ID
	 */
	public String passengerId;

	/**
	 * 本地订单号
	 */
	public String orderId;

	/**
	 * 保险单号
	 */
	public String insuranceNo;

	/**
	 * 保险ID
	 */
	public String insuranceId;

	/**
	 * 保险名称
	 */
	public String insuranceName;
	
	/**
	 * 英文名称
	 */
	public String insuranceNameEn;

	/**
	 * 保险类型编号
	 */
	public String insuranceType;
	
	/**
	 * 保险类型名称
	 */
	public String insuranceTypeName;

	/**
	 * 保险价格
	 */
	public String insurancePrice;

	/**
	 * 保险数量
	 */
	public String insuranceQuantity;

	/**
	 * 保险状态
	 */
	public String insuranceStatus;

	/**
	 * 生效开始时间
	 */
	public String expiryBegin;

	/**
	 * 生效结束时间
	 */
	public String expiryEnd;

	/**
	 * 创建时间
	 */
	public String createTime;

	/**
	 * 序号
	 */
	public int sequence;

	public String costPrice;

	public int isBind;

	/**
	 * 理赔说明
	 */
	public String claimDesc;
	
	/**
	 * 理赔说明编码
	 */
	public int claimDescCode;
	
	/**
	 * 保险公司名称
	 */
	public String companyName;
	
	/**
	 * 保险公司英文名称
	 */
	public String companyNameEn;
	
	/**
	 * 保险公司电话
	 */
	public String companyTel;
	
	/**
	 * 保险理赔常量，表明针对当前保险，理赔进度已完成
	 */
	public static final int CLIAM_CODE_COMPLETE = 3;
}
