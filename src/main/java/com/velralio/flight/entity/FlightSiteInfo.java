/*
 * Holds one fare's numeric price and remaining ticket count; child and infant prices stay as text.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

public class FlightSiteInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public double Price;
	
	//剩余票数
	public int TicketCount;
	
	//儿童
	public String childPrice;
	
	//婴儿
	public String infantPrice;

}
