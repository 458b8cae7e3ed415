/*
 * Plain holder of invoice and postal-delivery details for an order; every field is public,
 * unvalidated and null until set, and titleType defaults to 0, which is neither of its documented
 * values 1 and 2.
 */
package com.velralio.flight.entity.global.request;

public class OrderDeliveryInfo {
	/**
	 * 订单发票
	 */
	public String invoiceTitle;

	/**
	 * 详细地址-街道(保险配送的时候需要)
	 */
	public String address;

	/**
	 * 邮政编码(保险配送的时候需要)
	 */
	public String code;


	/**
	 * 收货人姓名(保险配送的时候需要)
	 */
	public String postReceiver;

	/**
	 * 产品Id(保险配送的时候需要)
	 */
	public String packageId;

	/**
	 * 手机号码，与手机号区号组合(保险配送的时候需要)
	 */
	public String mobile;
	/**
	 * 手机号区号，与手机号码组合(保险配送的时候需要)
	 */
	public String areaCode;
	/**
	 * 发票抬头(保险配送的时候需要)
	 */
	public String titleNo;

	/**
	 * 发票抬头(保险配送的时候需要)
	 * 1个人，2公司
	 */
	public int titleType;

}
