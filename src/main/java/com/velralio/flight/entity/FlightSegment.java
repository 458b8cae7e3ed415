/*
 * Holds one flight segment as sixteen plain text properties: the carrier and flight number, then
 * matching sets of airport code, airport name, city name and terminal for the starting and
 * destination ends, plus the departure and arrival times. OrderInfo reaches these objects through
 * its Segments list. Every value, the times included, is a String that is stored and returned
 * unchanged, with no validation, parsing or default. Each getter therefore returns null until its
 * setter runs.
 */
package com.velralio.flight.entity;

public class FlightSegment {
	private String AirCorpChineseName;
	private String AirLineNO;
	/**
	 * Kept as raw text, and nothing here parses it or checks it against StartingTime, so any
	 * comparison or ordering of times must be done by the caller after parsing.
	 */
	private String ArrivalTime;
	private String DestinationAirport;
	private String DestinationAirportName;
	private String DestinationAirportNameEn;
	private String DestinationCityName;
	private String DestinationCityNameEn;
	/**
	 * Both ends have only an English terminal field, whereas airport and city names each come as
	 * an unsuffixed field plus an En field.
	 */
	private String DestinationTerminalEn;
	/**
	 * The Starting fields from here down match the Destination fields above one for one, so a
	 * property added at one end leaves the two sets unbalanced unless its counterpart is added
	 * too.
	 */
	private String StartingAirport;
	private String StartingAirportName;
	private String StartingAirportNameEn;
	private String StartingCityName;
	private String StartingCityNameEn;
	private String StartingTerminalEn;
	private String StartingTime;

	/**
	 * The accessors assign and return the capitalized fields directly. The class has no
	 * serialization annotations, so the external key names these properties map to depend on the
	 * JSON library's default naming.
	 */
	public String getAirCorpChineseName() {
		return AirCorpChineseName;
	}

	public void setAirCorpChineseName(String airCorpChineseName) {
		AirCorpChineseName = airCorpChineseName;
	}

	public String getAirLineNO() {
		return AirLineNO;
	}

	public void setAirLineNO(String airLineNO) {
		AirLineNO = airLineNO;
	}

	public String getArrivalTime() {
		return ArrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		ArrivalTime = arrivalTime;
	}

	public String getDestinationAirport() {
		return DestinationAirport;
	}

	public void setDestinationAirport(String destinationAirport) {
		DestinationAirport = destinationAirport;
	}

	public String getDestinationAirportName() {
		return DestinationAirportName;
	}

	public void setDestinationAirportName(String destinationAirportName) {
		DestinationAirportName = destinationAirportName;
	}

	public String getDestinationAirportNameEn() {
		return DestinationAirportNameEn;
	}

	public void setDestinationAirportNameEn(String destinationAirportNameEn) {
		DestinationAirportNameEn = destinationAirportNameEn;
	}

	public String getDestinationCityName() {
		return DestinationCityName;
	}

	public void setDestinationCityName(String destinationCityName) {
		DestinationCityName = destinationCityName;
	}

	public String getDestinationCityNameEn() {
		return DestinationCityNameEn;
	}

	public void setDestinationCityNameEn(String destinationCityNameEn) {
		DestinationCityNameEn = destinationCityNameEn;
	}

	public String getDestinationTerminalEn() {
		return DestinationTerminalEn;
	}

	public void setDestinationTerminalEn(String destinationTerminalEn) {
		DestinationTerminalEn = destinationTerminalEn;
	}

	public String getStartingAirport() {
		return StartingAirport;
	}

	public void setStartingAirport(String startingAirport) {
		StartingAirport = startingAirport;
	}

	public String getStartingAirportName() {
		return StartingAirportName;
	}

	public void setStartingAirportName(String startingAirportName) {
		StartingAirportName = startingAirportName;
	}

	public String getStartingAirportNameEn() {
		return StartingAirportNameEn;
	}

	public void setStartingAirportNameEn(String startingAirportNameEn) {
		StartingAirportNameEn = startingAirportNameEn;
	}

	public String getStartingCityName() {
		return StartingCityName;
	}

	public void setStartingCityName(String startingCityName) {
		StartingCityName = startingCityName;
	}

	public String getStartingCityNameEn() {
		return StartingCityNameEn;
	}

	public void setStartingCityNameEn(String startingCityNameEn) {
		StartingCityNameEn = startingCityNameEn;
	}

	public String getStartingTerminalEn() {
		return StartingTerminalEn;
	}

	public void setStartingTerminalEn(String startingTerminalEn) {
		StartingTerminalEn = startingTerminalEn;
	}

	public String getStartingTime() {
		return StartingTime;
	}

	public void setStartingTime(String startingTime) {
		StartingTime = startingTime;
	}
}
