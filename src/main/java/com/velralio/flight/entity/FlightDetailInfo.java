/*
 * Holds a flight detail result: an error flag with its message, the flight data and a list of
 * terminal entries, reached through plain getters and setters with no checks.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.List;

public class FlightDetailInfo implements Serializable {

	private boolean IsError;
	private String ErrorMessage;
	private FlightMesInfo Flight;
	/**
	 * Stays null until set; the getter returns the stored list itself, so callers that change it
	 * change this object's list.
	 */
	private List<FlightTerminalInfo> FlightTerminals;
	public boolean getIsError() {
		return IsError;
	}
	public void setIsError(boolean isError) {
		IsError = isError;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	public FlightMesInfo getFlight() {
		return Flight;
	}
	public void setFlight(FlightMesInfo flight) {
		Flight = flight;
	}
	public List<FlightTerminalInfo> getFlightTerminals() {
		return FlightTerminals;
	}
	public void setFlightTerminals(List<FlightTerminalInfo> flightTerminals) {
		FlightTerminals = flightTerminals;
	}
}
