/*
 * Serializable entry for one city or airport search result, with display names, codes, a distance
 * string and flags such as clickable and isInter.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class CitySearchList implements Serializable {

	public String shortName;
	public String showName;
	public String name;
	public String code;
	public String airPortCode;
	public String parentName;
	public String cityName;
	public int clickable;
	public int nameType;
	public int isInter;
	public String distance;
	public int near;

}
