/*
 * Wraps a postal address together with a ticket-get type for international delivery, and fastjson
 * writes them under the keys TicketGetType and Address.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**国际的发票邮寄信息*/
public class IFlightDelivery implements Serializable{
	private static final long serialVersionUID = 1L;

	private int ticketGetType = 1;
	
	private AddressInfo address;
	
	/**
	 * The only constructor takes the address, which may be null. ticketGetType stays at 1 until
	 * its setter is called.
	 */
	public IFlightDelivery(AddressInfo address) {
		super();
		this.address = address;
	}

	@JSONField(name = "TicketGetType")
	public int getTicketGetType() {
		return ticketGetType;
	}

	public void setTicketGetType(int ticketGetType) {
		this.ticketGetType = ticketGetType;
	}
	@JSONField(name = "Address")
	public AddressInfo getAddress() {
		return address;
	}

	public void setAddress(AddressInfo address) {
		this.address = address;
	}
}
