/*
 * Carries a city's airport identifiers and names as public fields that are assigned directly.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 当前城市所包含的airPortID属性
 * 
 */
public class AirInfo implements Serializable {
	
	public String CityId, cityCode, AirPortId, AirPortCode, Name, NameEn,
			ShortName;

}
