/*
 * Serializable record of one flight and cabin offer from a search: carrier, flight number, times,
 * airports, cities, cabin, adult and child prices and taxes, baggage, remarks and rule texts. It
 * holds no logic; values enter through setters, public fields or an outside filler and leave
 * through getters. Fields up to baggageInfo, plus sharedFlight and remark, have setters, while
 * TypeName through AdultTotalTax have only getters.
 */
package com.velralio.flight.entity;

import com.velralio.flight.entity.response.BaggageInfo;

import java.io.Serializable;

/**
 * 航班搜索结果的实体
 *
 */
public class FlightSiteMessageInfo implements Serializable {

    private String AirCorpName;

    private String AirCorpCode;

    private String FlightNumber;

    private String DepartTime;

    private String ArriveTime;

    /**
     * Kept apart from Tax; nothing in this class adds the two, so any total price is computed by
     * callers.
     */
    private double Price;

    private String cabinClass;

    private String DepartAirportCode;

    private String ArriveAirportCode;

    private String PlaneType;

    /**
     * Filled by setCabinClassName, whose parameter is named typeName; the separate TypeName field
     * below is unrelated to that setter.
     */
    private String cabinClassName;

    private String ArriveAirport;

    private String DepartCityName;

    private String ArrivalCityName;

    private double Tax;

    private double ChildPrice;

    private double ChildTotalTax;

    private String planeKind;

    private String meal;

    private String punctualityRate;

    /**
     * Not transient, so when it is non-null BaggageInfo must itself be serializable, or
     * serializing this object throws NotSerializableException.
     */
    private BaggageInfo baggageInfo;

    /**
     * Kept as text, not as a flag; this class does not interpret it.
     */
    private String sharedFlight;

    private String remark;

    /**
     * The public fields from here to nextDay have no accessors, so callers read and assign them
     * directly; the numeric ones start at zero.
     */
    public String iconUrl;
    public String cabinPriceTip;

    public double babyTotalTax;

    public double infantSalePrice;

    public int nextDay;

    private String TypeName;

    private String TimeOfLastIssued;

    private String ShoppingOrderParams;

    private int TicketChannel;

    private boolean IsEticket;

    private boolean IsLegislationPirce;

    private double OriginalPrice;

    private int IssueCityId;

    private int PromotionId;

    private double Discount;

    /**
     * StopNumber and IsTransited are stored independently; this class does not keep them
     * consistent with each other.
     */
    private int StopNumber;

    private boolean IsTransited;

    private String ClassTag;

    private String Kilometers;

    private String ChangeRegulate;

    private String ReturnRegulate;

    private String SignRule;

    private double AdultAirTax;

    private double AdultOilTax;

    /**
     * The child air and oil taxes are read-only, while ChildTotalTax has a setter, so setting a
     * child total here does not change this breakdown.
     */
    private double ChildAirTax;

    private double ChildOilTax;

    /**
     * Not computed from AdultAirTax and AdultOilTax; all three hold whatever values were supplied.
     */
    private double AdultTotalTax;

    public String getSharedFlight() {
        return sharedFlight;
    }

    public void setSharedFlight(String sharedFlight) {
        this.sharedFlight = sharedFlight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAirCorpName() {
        return AirCorpName;
    }

    /**
     * The parameter differs from the field only in case, so the assignment reaches the field
     * without this.
     */
    public void setAirCorpName(String airCorpName) {
        AirCorpName = airCorpName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        this.Price = price;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        FlightNumber = flightNumber;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getAirCorpCode() {
        return AirCorpCode;
    }

    public void setAirCorpCode(String airCorpCode) {
        AirCorpCode = airCorpCode;
    }

    public String getDepartTime() {
        return DepartTime;
    }

    public void setDepartTime(String departTime) {
        DepartTime = departTime;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }

    public String getDepartAirportCode() {
        return DepartAirportCode;
    }

    public void setDepartAirportCode(String departAirportCode) {
        DepartAirportCode = departAirportCode;
    }

    public String getArriveAirportCode() {
        return ArriveAirportCode;
    }

    public void setArriveAirportCode(String arriveAirportCode) {
        ArriveAirportCode = arriveAirportCode;
    }

    public String getPlaneType() {
        return PlaneType;
    }

    public void setPlaneType(String planeType) {
        PlaneType = planeType;
    }

    public String getCabinClassName() {
        return cabinClassName;
    }

    /**
     * Assigns cabinClassName even though the parameter is named typeName; TypeName has no setter.
     */
    public void setCabinClassName(String typeName) {
        cabinClassName = typeName;
    }

    public String getArriveAirport() {
        return ArriveAirport;
    }

    public void setArriveAirport(String arriveAirport) {
        ArriveAirport = arriveAirport;
    }

    public String getDepartCityName() {
        return DepartCityName;
    }

    public void setDepartCityName(String departCityName) {
        DepartCityName = departCityName;
    }

    public String getArrivalCityName() {
        return ArrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        ArrivalCityName = arrivalCityName;
    }

    public double getTax() {
        return Tax;
    }

    public void setTax(double tax) {
        this.Tax = tax;
    }

    public double getChildPrice() {
        return ChildPrice;
    }

    public void setChildPrice(double childPrice) {
        this.ChildPrice = childPrice;
    }

    public double getChildTotalTax() {
        return ChildTotalTax;
    }

    public void setChildTotalTax(double childTotalTax) {
        this.ChildTotalTax = childTotalTax;
    }

    public String getPlaneKind() {
        return planeKind;
    }

    public void setPlaneKind(String planeKind) {
        this.planeKind = planeKind;
    }

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public String getPunctualityRate() {
        return punctualityRate;
    }

    public void setPunctualityRate(String punctualityRate) {
        this.punctualityRate = punctualityRate;
    }

    public BaggageInfo getBaggageInfo() {
        return baggageInfo;
    }

    public void setBaggageInfo(BaggageInfo baggageInfo) {
        this.baggageInfo = baggageInfo;
    }

    /**
     * From this getter to the end, each field is read-only in this class and keeps its default
     * until it is filled from outside.
     */
    public String getTypeName() {
        return TypeName;
    }

    public String getTimeOfLastIssued() {
        return TimeOfLastIssued;
    }

    public String getShoppingOrderParams() {
        return ShoppingOrderParams;
    }

    public int getTicketChannel() {
        return TicketChannel;
    }

    public boolean isIsEticket() {
        return IsEticket;
    }

    public boolean isIsLegislationPirce() {
        return IsLegislationPirce;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public int getIssueCityId() {
        return IssueCityId;
    }

    public int getPromotionId() {
        return PromotionId;
    }

    public double getDiscount() {
        return Discount;
    }

    public int getStopNumber() {
        return StopNumber;
    }

    public boolean isIsTransited() {
        return IsTransited;
    }

    public String getClassTag() {
        return ClassTag;
    }

    public String getKilometers() {
        return Kilometers;
    }

    public String getChangeRegulate() {
        return ChangeRegulate;
    }

    public String getReturnRegulate() {
        return ReturnRegulate;
    }

    public String getSignRule() {
        return SignRule;
    }

    public double getAdultAirTax() {
        return AdultAirTax;
    }

    public double getAdultOilTax() {
        return AdultOilTax;
    }

    public double getChildAirTax() {
        return ChildAirTax;
    }

    public double getChildOilTax() {
        return ChildOilTax;
    }

    public double getAdultTotalTax() {
        return AdultTotalTax;
    }

}
