/*
 * Holds one priced cabin option for an international flight: its key, fare and per-passenger
 * prices, invoice type, plan info, insurance wording, sale-point text with color, attached product
 * sections and labels. It is a plain serializable holder, and its getters and setters only read
 * and write the public fields without checks.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CabinPrice implements Serializable {

	/**
	 * Starts as an empty string, so a key that is never set reads as "" rather than null.
	 */
	public String CabinPriceKey = "";
	public String AgeRestriction;
	public FareInfo FareInfo;
	public List<FarePrice> FarePrices;
	/**
	 * Defaults to the text "0", not to a number.
	 */
	public String InvoiceType = "0";
	public PlanInfo PlanInfo;
	/**
	 * Because the field is transient, Java serialization does not write it. The class is
	 * Serializable, so its initializers do not run again on deserialization, and the field reads 0
	 * instead of 1 after a round trip.
	 */
	public transient int from=1;
	public IFlightDoubleBook doubleBook;
	public String salePoint, salePointColor;
	public String iFlightCabinExt;
	public GlobalFareRuleAndTransitVisa.OrderEditDatas productExplain;//境外产品附属信息
	public ArrayList<LabelInfo> lblTags;

	/**
	 * Holds three text fields of insurance wording used on the order form. accidentInsuranceHide
	 * is a String here.
	 */
	public static class IFlightDoubleBook implements Serializable {//境外机票保险填写订单视图模型
		public String descUnderThePrice;
		public String noAddtionDesc;
		public String accidentInsuranceHide;
	}

	public String getCabinPriceKey() {
		return CabinPriceKey;
	}

	public void setCabinPriceKey(String cabinPriceKey) {
		CabinPriceKey = cabinPriceKey;
	}

	public FareInfo getFareInfo() {
		return FareInfo;
	}

	public void setFareInfo(FareInfo fareInfo) {
		FareInfo = fareInfo;
	}

	public List<FarePrice> getFarePrices() {
		return FarePrices;
	}

	public void setFarePrices(List<FarePrice> farePrices) {
		FarePrices = farePrices;
	}

	public String getInvoiceType() {
		return InvoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		InvoiceType = invoiceType;
	}

	public PlanInfo getPlanInfo() {
		return PlanInfo;
	}

	public void setPlanInfo(PlanInfo planInfo) {
		PlanInfo = planInfo;
	}

	public String getAgeRestriction() {
		return AgeRestriction;
	}

	public void setAgeRestriction(String ageRestriction) {
		AgeRestriction = ageRestriction;
	}

}
