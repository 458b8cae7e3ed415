/*
 * One comfort label of a cabin: its title, colour and icon URL.
 */
package com.velralio.flight.entity.response;

public class CabinComfortDegree {

	public String title;
	public String color;
	public String iconUrl;
}
