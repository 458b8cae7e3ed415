/*
 * A cabin name with two lists of CabinComfortDegree labels: the seat ones and the other ones.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class ComfortDegree {

	public String cabinName;
	public ArrayList<CabinComfortDegree> seatComfortDegrees;
	public ArrayList<CabinComfortDegree> otherComfortDegrees;
}
