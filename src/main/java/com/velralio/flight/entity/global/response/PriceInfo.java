/*
 * Order price summary. All amounts are doubles except the int red-packet amount and the string
 * insurance price.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class PriceInfo implements Serializable {
	public int RedpacketAmount;// 系统返回
	public double OrderPrice; // 订单应付价格
	public double TaxPrice;// 税费合计
	public double TicketPrice; // 机票售价合计
	public String InsurancePrice;// 送保险或者保险费折扣
	public double ServicePrice;// 预订费
}
