/*
 * Serializable city search group: its own names, codes and flags, plus a list of CitySearchList
 * child entries.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CitySearchRL implements Serializable {

	public String shortName;
	public String showName;
	public String name;
	public String code;
	public String airPortCode; // 机场码
	public int nameType; // 图标类型，144常用 145最近
	public int isInter;
	public int hasAirPort;
	public String parentName;
	public String cityName;
	public int clickable;
	public ArrayList<CitySearchList> list;

}
