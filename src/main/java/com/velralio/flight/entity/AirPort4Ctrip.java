/*
 * Serializable holder of one airport's id, code, Chinese and English names, and the code and id of
 * its city, all public fields.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 为携程提供空港信息
 * 
 */
public class AirPort4Ctrip implements Serializable {
	public String AirportId;
	public String AirportCode;
	public String Name;// 名称
	public String NameEn;// 英文名称
	public String CityCode;// 所属城市的城市代码
	public String CityId;// 所属城市的id
}
