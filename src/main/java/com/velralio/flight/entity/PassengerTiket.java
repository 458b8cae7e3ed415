/*
 * Groups one passenger's details with that passenger's list of tickets. GetFlightOrderDetailResp
 * holds a list of these groups.
 */
package com.velralio.flight.entity;

import java.util.List;

public class PassengerTiket {
	private PassengerInfo PassengerInfo;
	private List<Ticket> Tickets;

	public PassengerInfo getPassengerInfo() {
		return PassengerInfo;
	}

	public void setPassengerInfo(PassengerInfo passengerInfo) {
		PassengerInfo = passengerInfo;
	}

	public List<Ticket> getTickets() {
		return Tickets;
	}

	public void setTickets(List<Ticket> tickets) {
		Tickets = tickets;
	}
}
