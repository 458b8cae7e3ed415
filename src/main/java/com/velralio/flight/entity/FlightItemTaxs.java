/*
 * Tax breakdown for one ticket, with air, oil and total amounts for adults and for children,
 * stored as doubles behind bean accessors. No method adds the air and oil amounts into the total,
 * so whoever fills this object must keep the totals consistent with their parts.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 机票税信息
 * 
 */
public class FlightItemTaxs implements Serializable {
	private double AdultAirTax;
	private double AdultOilTax;
	private double AdultTotalTax;
	/**
	 * The child amounts mirror the adult trio and stay at 0.0 when never set, so a zero cannot be
	 * told apart from a missing value.
	 */
	private double ChildAirTax;
	private double ChildOilTax;
	private double ChildTotalTax;

	public double getAdultAirTax() {
		return AdultAirTax;
	}

	public void setAdultAirTax(double adultAirTax) {
		AdultAirTax = adultAirTax;
	}

	public double getAdultOilTax() {
		return AdultOilTax;
	}

	public void setAdultOilTax(double adultOilTax) {
		AdultOilTax = adultOilTax;
	}

	/**
	 * Returns the stored value as set; it is not computed from AdultAirTax and AdultOilTax.
	 */
	public double getAdultTotalTax() {
		return AdultTotalTax;
	}

	public void setAdultTotalTax(double adultTotalTax) {
		AdultTotalTax = adultTotalTax;
	}

	public double getChildAirTax() {
		return ChildAirTax;
	}

	public void setChildAirTax(double childAirTax) {
		ChildAirTax = childAirTax;
	}

	public double getChildOilTax() {
		return ChildOilTax;
	}

	public void setChildOilTax(double childOilTax) {
		ChildOilTax = childOilTax;
	}

	public double getChildTotalTax() {
		return ChildTotalTax;
	}

	public void setChildTotalTax(double childTotalTax) {
		ChildTotalTax = childTotalTax;
	}

}
