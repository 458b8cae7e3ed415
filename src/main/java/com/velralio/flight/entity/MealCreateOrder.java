package com.velralio.flight.entity;

/**
 * 提交订单时提交到后端数据格式
 *
 */
public class MealCreateOrder {

	/**
	 * 套餐价格
	 */
	public float totalPrice;

	/**
	 * 套餐Id
	 */
	public String productId;

	/**
	 * 套餐名称
	 */
	public String productName;

	/**
	 * 提交订单的数量
	 */
	public String num;

	/**
	 * 套餐类型
	 */
	public String productType;

	/**
	 * 套餐产品Code
	 */
	public String productCode;

	/**
	 * 成人儿童类型
	 */
	public String passType;

	/**
	 * 机票的时间类型
	 */
	public String segmentType;

}
