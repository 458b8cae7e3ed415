/*
 * Groups one passenger of a flight order with that passenger's insurance record and ticket list,
 * as a plain holder whose setters store values as given.
 */
package com.velralio.flight.entity;

import java.util.List;

/**
 * 乘机人机票关联类
 * 
 */
public class FlightOrderPassengerTiket {
	private FlightOrderInsuranceInfo InsuranceInfo;
	private FlightOrderPassengerInfo PassengerInfo;
	/**
	 * The list reference is kept and handed back unchanged, so the caller and this object share
	 * it.
	 */
	private List<FlightOrderTicket> Tickets;
	public FlightOrderInsuranceInfo getInsuranceInfo() {
		return InsuranceInfo;
	}
	public void setInsuranceInfo(FlightOrderInsuranceInfo insuranceInfo) {
		InsuranceInfo = insuranceInfo;
	}
	public FlightOrderPassengerInfo getPassengerInfo() {
		return PassengerInfo;
	}
	public void setPassengerInfo(FlightOrderPassengerInfo passengerInfo) {
		PassengerInfo = passengerInfo;
	}
	public List<FlightOrderTicket> getTickets() {
		return Tickets;
	}
	public void setTickets(List<FlightOrderTicket> tickets) {
		Tickets = tickets;
	}

}
