/*
 * Serializable fare summary for one cabin class. The first five fields each have a getter and
 * setter, and their strings start empty rather than null; allCabinName and cabinClassShow have no
 * accessors and start null.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class FareInfo implements Serializable {
	public String CabinClass = "";
	public String CabinClassCn = "";
	public int Count;

	/**
	 * N：不可加XX、Y：可加XX
	 */
	public String IsAddOn = "";

	/**
	 * 出票航司
	 */
	public String TicketingCarrier = "";

	public String allCabinName;

	public String cabinClassShow;

	/**
	 * The accessors below only read and write the public fields, so direct field access and
	 * accessor calls stay interchangeable.
	 */
	public String getCabinClassCn() { return CabinClassCn; }

	public void setCabinClassCn(String cabinClassCn) { CabinClassCn = cabinClassCn; }

	public String getCabinClass() {
		return CabinClass;
	}

	public void setCabinClass(String cabinClass) {
		CabinClass = cabinClass;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public String getIsAddOn() {
		return IsAddOn;
	}

	public void setIsAddOn(String isAddOn) {
		IsAddOn = isAddOn;
	}

	public String getTicketingCarrier() {
		return TicketingCarrier;
	}

	public void setTicketingCarrier(String ticketingCarrier) {
		TicketingCarrier = ticketingCarrier;
	}

}
