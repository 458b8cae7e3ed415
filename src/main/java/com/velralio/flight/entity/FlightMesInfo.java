/*
 * Serializable bean describing a flight's routing: its segment list, stop count and three flags.
 * StopNumber is stored apart from Segments and is never derived from the list size, so callers
 * must keep the two consistent.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.List;

public class FlightMesInfo implements Serializable {
	private boolean IsOneHour;
	private boolean IsTransited;
	private int StopNumber;
	private boolean IsContainLegislation;
	private List<FlightSegmentInfo> Segments;

	/**
	 * Returns the stored list reference, so callers that modify it also modify this object.
	 */
	public List<FlightSegmentInfo> getSegments() {
		return Segments;
	}

	public void setSegments(List<FlightSegmentInfo> segments) {
		Segments = segments;
	}

	public int getStopNumber() {
		return StopNumber;
	}

	public void setStopNumber(int stopNumber) {
		StopNumber = stopNumber;
	}

	public boolean getIsTransited() {
		return IsTransited;
	}

	public void setIsTransited(boolean isTransited) {
		IsTransited = isTransited;
	}

	public boolean getIsContainLegislation() {
		return IsContainLegislation;
	}

	public void setIsContainLegislation(boolean isContainLegislation) {
		IsContainLegislation = isContainLegislation;
	}

	public boolean getIsOneHour() {
		return IsOneHour;
	}

	public void setIsOneHour(boolean isOneHour) {
		IsOneHour = isOneHour;
	}
}
