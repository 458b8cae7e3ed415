/*
 * Holds one flight segment as plain strings: carrier, airports, terminals, times, cabin, rule
 * number and city names. Each field has a get/set pair with no validation, conversion or default.
 * Unlike the other entity classes here, it is not Serializable and has no JSON annotations, so any
 * mapping relies on the accessor names.
 */
package com.velralio.flight.entity;

/**
 * 航线信息
 * 
 */
public class AirLineInfo
{

	/**
	 * Every field starts as null, and each getter returns null until its setter has run.
	 */
	private String AirCorpCode;//航司三码
	private String AirCorpName;//航司名
	private String ArrivalAirCode;//到达机场三码
	private String ArrivalAirPort;//到达机场名
	/**
	 * Times are kept as raw strings, and nothing here parses or checks their format, so callers
	 * must do any ordering or arithmetic themselves.
	 */
	private String ArrivalDate;//到达时间
	private String Cabin;//舱位代码
	private String CabinCode;//舱位信息
	private String DepartAirCode;//起飞机场三码
	private String DepartAirPort;//起飞机场名
	private String DepartDate;//起飞时间
	private String FlightNumber;//航班号
	private String PlaneType;// plane信息，比如中型机
	private String ArriveTerminal;// 到达航站楼
	private String DepartTerminal;// 起飞航站楼
	private String RuleNo;// 舱位规则号
	/**
	 * City names are stored separately from airport names, so the two are set independently for
	 * each segment.
	 */
	private String StartingCityName;//起始城市名
	private String DestinationCityName; //目的城市名

	public String getStartingCityName() {
		return StartingCityName;
	}

	public void setStartingCityName(String startingCityName) {
		StartingCityName = startingCityName;
	}

	public String getDestinationCityName() {
		return DestinationCityName;
	}

	public void setDestinationCityName(String destinationCityName) {
		DestinationCityName = destinationCityName;
	}

	public String getRuleNo() {
		return RuleNo;
	}

	public void setRuleNo(String ruleNo) {
		RuleNo = ruleNo;
	}

	/**
	 * Setters store the argument as given, so passing null clears a value and empty strings are
	 * kept.
	 */
	public String getAirCorpCode()
	{
		return AirCorpCode;
	}

	public void setAirCorpCode(String airCorpCode)
	{
		AirCorpCode = airCorpCode;
	}

	public String getAirCorpName()
	{
		return AirCorpName;
	}

	public void setAirCorpName(String airCorpName)
	{
		AirCorpName = airCorpName;
	}

	public String getArrivalAirCode()
	{
		return ArrivalAirCode;
	}

	public void setArrivalAirCode(String arrivalAirCode)
	{
		ArrivalAirCode = arrivalAirCode;
	}

	public String getArrivalAirPort()
	{
		return ArrivalAirPort;
	}

	public void setArrivalAirPort(String arrivalAirPort)
	{
		ArrivalAirPort = arrivalAirPort;
	}

	public String getArrivalDate()
	{
		return ArrivalDate;
	}

	public void setArrivalDate(String arrivalDate)
	{
		ArrivalDate = arrivalDate;
	}

	public String getCabin()
	{
		return Cabin;
	}

	public void setCabin(String cabin)
	{
		Cabin = cabin;
	}

	public String getCabinCode()
	{
		return CabinCode;
	}

	public void setCabinCode(String cabinCode)
	{
		CabinCode = cabinCode;
	}

	public String getDepartAirCode()
	{
		return DepartAirCode;
	}

	public void setDepartAirCode(String departAirCode)
	{
		DepartAirCode = departAirCode;
	}

	public String getDepartAirPort()
	{
		return DepartAirPort;
	}

	public void setDepartAirPort(String departAirPort)
	{
		DepartAirPort = departAirPort;
	}

	public String getDepartDate()
	{
		return DepartDate;
	}

	public void setDepartDate(String departDate)
	{
		DepartDate = departDate;
	}

	public String getFlightNumber()
	{
		return FlightNumber;
	}

	public void setFlightNumber(String flightNumber)
	{
		FlightNumber = flightNumber;
	}

	public String getPlaneType()
	{
		return PlaneType;
	}

	public void setPlaneType(String planeType)
	{
		PlaneType = planeType;
	}

	/**
	 * The accessor uses Arrive rather than Arrival, unlike the airport and date accessors, so
	 * search for both spellings when looking for arrival fields.
	 */
	public String getArriveTerminal() {
		return ArriveTerminal;
	}

	public void setArriveTerminal(String arriveTerminal) {
		ArriveTerminal = arriveTerminal;
	}

	public String getDepartTerminal() {
		return DepartTerminal;
	}

	public void setDepartTerminal(String departTerminal) {
		DepartTerminal = departTerminal;
	}

}
