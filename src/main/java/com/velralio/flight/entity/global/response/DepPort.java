/*
 * Departure station details: city code and id, Chinese city and airport names, airport code,
 * country id and name, province and terminal. Every field starts as an empty string, so unset
 * values read as blank, not null, though a setter will store null if given it. The field names mix
 * capitalized and camelCase styles, and the accessors turn them into bean properties such as code
 * and cityNameCn.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

/**
 * 出发站
 */
public class DepPort implements Serializable {
	/**
	 * The public no-argument constructor lets reflective tools build the object before the setters
	 * run.
	 */
	public DepPort() {
	}

	/***
	 * 城市code
	 */
	private String CityCode = "";
	
	
	/***
	 * 城市id
	 */
	private String CityID = "";
	

	/***
	 * 出发站的中文城市名称
	 */
	private String cityNameCn = "";

	/***
	 * 机场名称
	 */
	private String nameCn = "";
	/***
	 * 机场三字码
	 */
	private String Code = "";

	/***
	 * 国家id
	 */
	private String CountryID = "";
	/***
	 * 国家名称
	 */
	private String CountryName = "";

	/**
	 * 省份id
	 */
	private String ProvinceID = "";
	

	/**
	 * 航站楼
	 */
	private String Terminal = "";

	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public String getCityID() {
		return CityID;
	}

	public void setCityID(String cityID) {
		CityID = cityID;
	}

	public String getCityNameCn() {
		return cityNameCn;
	}

	public void setCityNameCn(String cityNameCn) {
		this.cityNameCn = cityNameCn;
	}

	/**
	 * Code is the airport's three-letter code and is separate from CityCode, which names the city.
	 */
	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	/**
	 * nameCn holds the airport name, while cityNameCn holds the city name.
	 */
	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getCountryID() {
		return CountryID;
	}

	public void setCountryID(String countryID) {
		CountryID = countryID;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	public String getProvinceID() {
		return ProvinceID;
	}

	public void setProvinceID(String provinceID) {
		ProvinceID = provinceID;
	}

	public String getTerminal() {
		return Terminal;
	}

	public void setTerminal(String terminal) {
		Terminal = terminal;
	}

}
