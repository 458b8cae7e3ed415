/*
 * Comfort and service data for a flight: text fields such as on-time rate, food and plane kind,
 * two ComfortInfo blocks and a list of ComfortDegree items. The fields are public and are also
 * exposed through plain getters and setters that store and return values unchanged.
 * comfortDegreeList has no accessor pair and is reached only through the field.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class ComfortDegreeResp {

	public String topTitle;
	public String airService;
	public String arrDelayDesc;
	public String comfortMark;
	public String food;
	public String planeKind;
	public String ontimeRate;
	/**
	 * flightInfo and serviceInfo share the ComfortInfo type. The getters return the stored
	 * reference itself, so changes made through it show up here.
	 */
	public ComfortInfo flightInfo;
	public ComfortInfo serviceInfo;
	public ArrayList<ComfortDegree> comfortDegreeList;

	public String getTopTitle() {
		return topTitle;
	}

	public void setTopTitle(String topTitle) {
		this.topTitle = topTitle;
	}

	public String getComfortMark() {
		return comfortMark;
	}

	public void setComfortMark(String comfortMark) {
		this.comfortMark = comfortMark;
	}

	public String getAirService() {
		return airService;
	}

	public void setAirService(String airService) {
		this.airService = airService;
	}

	public String getArrDelayDesc() {
		return arrDelayDesc;
	}

	public void setArrDelayDesc(String arrDelayDesc) {
		this.arrDelayDesc = arrDelayDesc;
	}

	public String getFood() {
		return food;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public String getPlaneKind() {
		return planeKind;
	}

	public void setPlaneKind(String planeKind) {
		this.planeKind = planeKind;
	}

	public String getOntimeRate() {
		return ontimeRate;
	}

	public void setOntimeRate(String ontimeRate) {
		this.ontimeRate = ontimeRate;
	}

	public ComfortInfo getFlightInfo() {
		return flightInfo;
	}

	public void setFlightInfo(ComfortInfo flightInfo) {
		this.flightInfo = flightInfo;
	}

	public ComfortInfo getServiceInfo() {
		return serviceInfo;
	}

	public void setServiceInfo(ComfortInfo serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

}
