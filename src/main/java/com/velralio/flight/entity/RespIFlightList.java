/*
 * Response for an international flight list: a list of itineraries plus a BackException flag.
 * fastjson fills both from capitalized keys through the annotated setters. The fields and mappings
 * match RespIFlightDetail.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RespIFlightList extends BaseIFlightResponse {

	private boolean backException;
	private List<Itinerary> itineraryList;

	/**
	 * Returns the stored reference, which stays null when the response had no ItineraryList key.
	 */
	public List<Itinerary> getItineraryList() {
		return itineraryList;
	}

	@JSONField(name = "ItineraryList")
	public void setItineraryList(List<Itinerary> itineraryList) {
		this.itineraryList = itineraryList;
	}

	public boolean isBackException() {
		return backException;
	}

	@JSONField(name = "BackException")
	public void setBackException(boolean backException) {
		this.backException = backException;
	}

	private static final long serialVersionUID = 1L;

}
