/*
 * Plain data holder pairing a product title with two cabin price lists; four int constants
 * numbered 0 to 3 label product kinds.
 */
package com.velralio.flight.entity;

import com.velralio.flight.entity.response.CabinPrice;

import java.util.List;

/**
 * 可选产品
 */
public class CabinProduct {

	public static final int FLAG_SHIP = 0;
	public static final int ELONG_SPECIAL_PRODUCT = 1;
	public static final int SAFE_TRIP_PRODECT = 2;
	public static final int VIP_PRODUECT = 3;

	public String productTitle;
	public List<CabinPrice> cabinPrices;

	public List<CabinPrice> allCabinPrices;

}
