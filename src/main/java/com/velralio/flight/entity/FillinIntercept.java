/*
 * Banner data for the order-fill step; type selects last-ticket or lowest-price.
 */
package com.velralio.flight.entity;

/**
 * 随心飞填写订单阶段横幅
 */

public class FillinIntercept {
	// 横幅类型

	public static final int INTERCEPT_TYPE_LAST_TICKET = 0;

	public static final int INTERCEPT_TYPE_LOWEST_PRICE = 1;

	public int lastTicket;

	public int type;

	public boolean isLowestPrice;

}
