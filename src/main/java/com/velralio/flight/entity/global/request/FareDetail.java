/*
 * One fare line for a passenger type. All money values are strings, so callers must parse them
 * before doing arithmetic.
 */
package com.velralio.flight.entity.global.request;

public class FareDetail {

	public String amount;
	public String accountPrice;
	public String currency;
	public String fuelSurCharge;
	public String salePrice;
	public String settlementPrice;
	public String tax;
	public String publishPrice;
	public int passengerType;
}
