/*
 * Holds one flight segment: its number, carrier, departure and arrival airports, times and
 * terminals, aircraft type, flight time, and two lists of cabin prices, one of search entries and
 * one of detail entries. fastjson fills it through setters annotated with capitalised keys such as
 * FlightNo and DepTime. depTimeStamp is the one field whose setter has no such key, so code must
 * set it or it must arrive under its plain name.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Segment implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 航班号
	 */
	private String flightNo;

	/**
	 * 承运航空公司信息
	 */
	private AirCorp airCorp;

	/**
	 * 起飞机场信息
	 */
	private AirPortInfo depPort;

	/**
	 * 到达机场信息
	 */
	private AirPortInfo arrPort;

	/**
	 * 起飞时间 YYYY-MM-DD HH:MM:SS
	 */
	private String depTime;

	/**
	 * 
	 * 到达时间 YYYY-MM-DD HH:MM:SS
	 */
	private String arrTime;

	/**
	 * 
	 * 起飞航站楼
	 */
	private String depTerminal;

	/**
	 * 
	 * 到达航站楼
	 */
	private String arrTerminal;

	/**
	 * 
	 * 机型
	 */
	private String planeType;

	/**
	 * 
	 * 带基建燃油的允许提交的舱位价格列表
	 */
	private List<CabinPriceInfoSearch> cabinPriceInfoSearchList;

	/**
	 * 
	 * 带基建燃油的允许提交的舱位价格列表
	 */
	private List<CabinPriceInfoDetail> cabinPriceInfoDetailList;

	/**
	 * Numeric departure time kept beside the depTime string. Nothing in this class derives one
	 * from the other, so the two can disagree unless the caller keeps them in step.
	 */
	private long depTimeStamp;

	/**
	 * Kept as text; nothing here parses it.
	 */
	private String flyTime;

	public String getFlightNo() {
		return flightNo;
	}

	@JSONField(name = "FlightNo")
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public AirCorp getAirCorp() {
		return airCorp;
	}

	@JSONField(name = "AirCorp")
	public void setAirCorp(AirCorp airCorp) {
		this.airCorp = airCorp;
	}

	public AirPortInfo getDepPort() {
		return depPort;
	}

	@JSONField(name = "DepPort")
	public void setDepPort(AirPortInfo depPort) {
		this.depPort = depPort;
	}

	public AirPortInfo getArrPort() {
		return arrPort;
	}

	@JSONField(name = "ArrPort")
	public void setArrPort(AirPortInfo arrPort) {
		this.arrPort = arrPort;
	}

	public String getDepTime() {
		return depTime;
	}

	@JSONField(name = "DepTime")
	public void setDepTime(String depTime) {
		this.depTime = depTime;
	}

	public String getArrTime() {
		return arrTime;
	}

	@JSONField(name = "ArrTime")
	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}

	public String getDepTerminal() {
		return depTerminal;
	}

	@JSONField(name = "DepTerminal")
	public void setDepTerminal(String depTerminal) {
		this.depTerminal = depTerminal;
	}

	public String getArrTerminal() {
		return arrTerminal;
	}

	@JSONField(name = "ArrTerminal")
	public void setArrTerminal(String arrTerminal) {
		this.arrTerminal = arrTerminal;
	}

	public String getPlaneType() {
		return planeType;
	}

	@JSONField(name = "PlaneType")
	public void setPlaneType(String planeType) {
		this.planeType = planeType;
	}

	/**
	 * The two cabin lists are independent, and setting one never touches the other. Either list
	 * stays null if its key is absent from the JSON.
	 */
	public List<CabinPriceInfoSearch> getCabinPriceInfoSearchList() {
		return cabinPriceInfoSearchList;
	}

	@JSONField(name = "CabinPriceInfoSearchList")
	public void setCabinPriceInfoSearchList(List<CabinPriceInfoSearch> cabinPriceInfoSearchList) {
		this.cabinPriceInfoSearchList = cabinPriceInfoSearchList;
	}

	public List<CabinPriceInfoDetail> getCabinPriceInfoDetailList() {
		return cabinPriceInfoDetailList;
	}

	@JSONField(name = "CabinPriceInfoDetailList")
	public void setCabinPriceInfoDetailList(List<CabinPriceInfoDetail> cabinPriceInfoDetailList) {
		this.cabinPriceInfoDetailList = cabinPriceInfoDetailList;
	}

	public long getDepTimeStamp() {
		return depTimeStamp;
	}

	public void setDepTimeStamp(long depTimeStamp) {
		this.depTimeStamp = depTimeStamp;
	}

	public String getFlyTime() {
		return flyTime;
	}

	@JSONField(name = "FlyTime")
	public void setFlyTime(String flyTime) {
		this.flyTime = flyTime;
	}

}
