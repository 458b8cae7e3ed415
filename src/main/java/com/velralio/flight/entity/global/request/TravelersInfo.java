/*
 * Serializable traveller count entry for the flight-list request; strings start empty and the
 * count starts at zero.
 */
package com.velralio.flight.entity.global.request;

import java.io.Serializable;

public class TravelersInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String TravelerCategoryCode = "";
	public int TravelerCount = 0;
	public String TravelerEligibilityCode = "";
}
