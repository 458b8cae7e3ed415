/*
 * Flat response for a weather-based insurance offer. It pairs normal and bad-weather text for
 * delay, accident, checked and unchecked states with two boolean flags, and it ends with the usual
 * error fields.
 */
package com.velralio.flight.entity.response;

public class WeatherInsResp {

	public boolean normalViewSwitch;
	public boolean badWeather;
	public String normalDelayOnly;
	public String normalAccidentOnly;
	public String badDelayOnly;
	public String badAccidentOnly;
	public String icon;
	public String normalUncheckedString;
	public String normalCheckedString;
	public String badUncheckedString;
	public String badCheckedString;
	public String day;
	public String city;
	public String badWeatherString;
	public String ErrorCode;
	public String ErrorMessage;
	public boolean IsError;
	public String mainInfo;
}
