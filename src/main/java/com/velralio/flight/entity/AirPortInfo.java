/*
 * Holds one airport's Chinese and English names, its three-letter code, and the code and Chinese
 * name of its city. fastjson fills each field from the capitalised key named on its setter.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AirPortInfo implements Serializable {
	
	/**
	 * The fixed serialVersionUID keeps instances serialized earlier readable after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String cnName;  //机场中文名称

	private String enName;  //机场英文名称

	private String code;   //机场三字码

	private String cityCode;  //机场所在城市三字码

	private String cityChineseName;  //机场所在城市中文名称

	public String getCnName() {
		return cnName;
	}
	
	/**
	 * The getters have no annotation, so writing this object out uses the default property names.
	 */
	@JSONField(name="CnName")
	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public String getEnName() {
		return enName;
	}
	
	@JSONField(name="EnName")
	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getCode() {
		return code;
	}
	
	@JSONField(name="Code")
	public void setCode(String code) {
		this.code = code;
	}

	public String getCityCode() {
		return cityCode;
	}
	
	@JSONField(name="CityCode")
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityChineseName() {
		return cityChineseName;
	}
	
	@JSONField(name="CityChineseName")
	public void setCityChineseName(String cityChineseName) {
		this.cityChineseName = cityChineseName;
	}

}
