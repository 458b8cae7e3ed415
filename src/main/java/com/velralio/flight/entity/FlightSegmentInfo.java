/*
 * Carries one flight segment as public fields: airports, terminals, times, carrier, plane and
 * share details, plus the FlightSiteInfo entries with its prices and ticket counts. Only a few
 * fields have getters.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
 * fields breaks reading older serialized data.
 */
public class FlightSegmentInfo implements Serializable {
	public String IconUrl;

	public String DepartAirport;

	public String DepartureTerminal;

	public String AirCorpName;

	public String FlightNumber;

	public String PlaneType;

	public String DepartTime;

	public String DepartAirportCode;

	public String ArriveAirport;

	public String DestinationTerminal;

	public String ArriveTime;

	public String ArriveAirportCode;

	public boolean stops;

	public String AirCorpCode;

	public int nextDay;

	public boolean isShareFlight;

	public List<FlightSiteInfo> Sites;

	public String shareFlightNoDesc;

	public String punctualityRate; // 准点率

	public String mealDesc;

	public String planeKind;

	public String planeKindDesc;

	public String flyTime;

	public String awmsn;

	public String stopAirport;
	//星期 出发日期
	public String week; 
	//是否售罄
	public boolean IsSellOut;

	public String getIconUrl() {
		return IconUrl;
	}

	public String getDepartAirport() {
		return DepartAirport;
	}

	public String getAirCorpName() {
		return AirCorpName;
	}

	public String getArriveAirport() {
		return ArriveAirport;
	}

	public String getAirCorpCode() {
		return AirCorpCode;
	}

	public boolean isIsSellOut() {
		return IsSellOut;
	}
}
