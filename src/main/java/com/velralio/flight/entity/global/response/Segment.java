/*
 * Describes one international flight segment: its times as text and as millisecond stamps, flight
 * number, carrier, ports, duration, stop count, stop-overs, operating carrier, equipment text, day
 * offsets and the cabin prices on offer. Getters and setters only pass the fields through. The
 * stop-overs, day offsets, equipment and operating fields have getters but no setters, so they are
 * filled by direct field access or when the object is built from data.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;
import java.util.List;

public class Segment implements Serializable{

	/**
	 * The text times start as "" while the stamps start at 0. Nothing here keeps the text and the
	 * stamp in step.
	 */
	public String ArrTime = "";
	public long arrTimeStamp;// 毫秒数
	public List<CabinPrice> CabinPrices;

	public String DepTime = "";
	public long depTimeStamp;

	public String FlightNumber = "";
	/**
	 * The carrier is held in the same ArrPort type as the two ports.
	 */
	public ArrPort AirCorp;
	public ArrPort ArrPort;
	public ArrPort DepPort;
	/**
	 * Duration is text (minutes) and is null when missing. Stop is an int that defaults to 0, so a
	 * missing value reads the same as a real zero.
	 */
	public String Duration;

	public int Stop;

	public String OperatingFlightNumber;// 运营航班号

	public String OperatingFlightCorp;// 实际承运航司

	public String equipDesc;// 飞机描述

	public List<StopOver> StopOvers;// 经停

	/**
	 * Both day offsets default to 0 when missing, which reads the same as a real offset of zero.
	 */
	public int StopDays;// 出发日相对天数

	public int ArrivalDays;// 到达日相对天数

	public String getArrTime() {
		return ArrTime;
	}

	public void setArrTime(String arrTime) {
		ArrTime = arrTime;
	}

	public List<CabinPrice> getCabinPrices() {
		return CabinPrices;
	}

	public void setCabinPrices(List<CabinPrice> cabinPrices) {
		CabinPrices = cabinPrices;
	}

	public String getDepTime() {
		return DepTime;
	}

	public void setDepTime(String depTime) {
		DepTime = depTime;
	}

	public String getFlightNumber() {
		return FlightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		FlightNumber = flightNumber;
	}

	public ArrPort getAirCorp() {
		return AirCorp;
	}

	public void setAirCorp(ArrPort airCorp) {
		AirCorp = airCorp;
	}

	public ArrPort getArrPort() {
		return ArrPort;
	}

	public void setArrPort(ArrPort arrPort) {
		ArrPort = arrPort;
	}

	public ArrPort getDepPort() {
		return DepPort;
	}

	public void setDepPort(ArrPort depPort) {
		DepPort = depPort;
	}

	public String getDuration() {
		return Duration;
	}

	public void setDuration(String duration) {
		Duration = duration;
	}

	public int getStop() {
		return Stop;
	}

	public void setStop(int stop) {
		Stop = stop;
	}

	public List<StopOver> getStopOvers() {
		return StopOvers;
	}

	public int getStopDays() {
		return StopDays;
	}

	public int getArrivalDays() {
		return ArrivalDays;
	}

	/**
	 * The name says equipment, but this returns equipDesc.
	 */
	public String getEquipment() {
		return equipDesc;
	}

	public String getOperatingFlightCorp() {
		return OperatingFlightCorp;
	}

	public String getOperatingFlightNumber() {
		return OperatingFlightNumber;
	}

}
