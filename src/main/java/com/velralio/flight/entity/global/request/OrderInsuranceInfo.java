/*
 * One insurance selection, listed per passenger in OrderPassenger.
 */
package com.velralio.flight.entity.global.request;

public class OrderInsuranceInfo {
	public String insuranceId;// 保险种类
	public String guid;// 保险的代码
}
