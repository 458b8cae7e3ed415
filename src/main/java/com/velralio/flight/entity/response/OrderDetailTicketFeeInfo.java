/*
 * Holds a ticket's fare and tax, both kept as unparsed strings.
 */
package com.velralio.flight.entity.response;

public class OrderDetailTicketFeeInfo {
	/**
	 * 机票金额
	 */
	public String ticketPrice;

	/**
	 * 机票税费
	 */
	public String ticketTax;

}
