/*
 * Groups the segments of one flight option with share, transit and stop data, a selection flag,
 * and the labels and tip shown with it.
 */
package com.velralio.flight.entity;

import com.velralio.flight.entity.response.PromptLabel;

import java.io.Serializable;
import java.util.List;

public class FlightSelection implements Serializable {

	public boolean IsOneHour;

	public NearSetoutTip nearSetoutTip;

	public List<FlightSegmentInfo> Segments;

	public MatchCard matchCard;

	public boolean IsShareFlight;

	public boolean IsTransited;
	
	public int StopNumber;
	
	public boolean isSelected;
	
	public PromptLabel redPacketLabel;
	
	public PromptLabel legislationLabel;

	public List<FlightSegmentInfo> getSegments() {
		return Segments;
	}
}
