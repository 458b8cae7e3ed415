/*
 * Serializable price breakdown for a refund or change fee: sale and foreign prices, their totals
 * and profit kept as text, and tax kept as both a double and foreign text.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class TcDetailPriceInfo implements Serializable {
	public String type;// Per:单个退改签费用，All：全部加载完自动化计算的单个退改签费用
	public double tax;
	public String foreignSaleTotalPrice;
	public String foreignSalePrice;
	public String saleTotalPrice;
	public String salePrice;
	public String profit;
	public String foreignTax;
}
