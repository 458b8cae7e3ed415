/*
 * Groups three lists of flight segment entries that serve as the airline, departure airport and
 * arrival airport choices for filtering. The getters and setters pass the list references
 * themselves, so a caller that edits a returned list changes the list held here.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AirPlaneFiltrateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Java serialization of this object succeeds only if every FlightSegmentInfo in these lists is
	 * itself serializable.
	 */
	private ArrayList<FlightSegmentInfo> m_airCompaniesData;

	private ArrayList<FlightSegmentInfo> m_departAirportsData;

	private ArrayList<FlightSegmentInfo> m_arriveAirportsData;

	public ArrayList<FlightSegmentInfo> getM_airCompaniesData() {
		return m_airCompaniesData;
	}

	public void setM_airCompaniesData(
			ArrayList<FlightSegmentInfo> m_airCompaniesData) {
		this.m_airCompaniesData = m_airCompaniesData;
	}

	public ArrayList<FlightSegmentInfo> getM_departAirportsData() {
		return m_departAirportsData;
	}

	public void setM_departAirportsData(
			ArrayList<FlightSegmentInfo> m_departAirportsData) {
		this.m_departAirportsData = m_departAirportsData;
	}

	public ArrayList<FlightSegmentInfo> getM_arriveAirportsData() {
		return m_arriveAirportsData;
	}

	public void setM_arriveAirportsData(
			ArrayList<FlightSegmentInfo> m_arriveAirportsData) {
		this.m_arriveAirportsData = m_arriveAirportsData;
	}

	@Override
	public String toString() {
		// A list that was never set prints as null.
		return "AirPlaneFiltrateInfo [m_airCompaniesData="
				+ m_airCompaniesData + ", m_departAirportsData="
				+ m_departAirportsData + ", m_arriveAirportsData="
				+ m_arriveAirportsData + "]";
	}

}
