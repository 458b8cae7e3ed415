/*
 * Serializable price entry per traveller category: amount and proxy fee as strings, tax as a
 * nullable Double, and per-head prices as int.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class FarePrice implements Serializable {
	/**
	 * 总价格
	 */
	public String Amount = "";
	/**
	 * 税费
	 */
	public Double Tax;
	public String travelerCategoryCode = "";// ADT成人，CHD儿童
	public String ProxyFee = "";
	/**
	 * 人均含税价
	 */
	public int perCapitaTaxPrice;
	/**
	 * 人均不含税价
	 */
	public int perCapitaTaxFreePrice;
}
