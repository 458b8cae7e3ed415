/*
 * Gathers what an international booking needs into one Serializable object. It holds contact
 * details, the full and the selected passenger lists, a delivery address, the itinerary, the cabin
 * price detail, the age, insurance and cabin rule responses, the detail request, and the order and
 * insurance totals. Fields are only stored and returned. Nothing checks that the selected
 * passengers belong to the full list or that the totals agree with the prices held.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InternationalFlightPlaceOrderInfo implements Serializable {
    /**
     * Java serialization of this object succeeds only if every non-null referenced object is
     * itself Serializable.
     */
    private static final long serialVersionUID = 1L;

    /** 联系人邮箱 */
    private String contactEmail;

    /** 联系人手机号码 */
    private String contactPhoneNum;

    /** 选中的乘机人 */
    private List<FlightPassengerInfo> selectFlightPassengerInfos;

    private AddressInfo addressInfo;

    /** 旅客基本信息 */
    private List<FlightPassengerInfo> flightPassengerInfos  = new ArrayList<>();

    /** 航班行程 */
    private Itinerary itinerary;

    /** 舱位价格 */
    private CabinPriceInfoDetail cabinPriceInfoDetail;

    /** 年龄规则 */
    private RespCheckAge ageRules;

    /** 保险规则 */
    private RespInsuranceRules insuranceRules;

    /** 舱位规则 */
    private RespCabinRules cabinRules;

    /** 国际航班－明细查询入参 */
    private ReqIFlightDetail reqIFlightDetail;

    /** 联系人姓名 */
    private String contactName;

    /** 订单总价 */
    private int totalPrices;
    
    private int insurancePrice;

    public int getTotalPrices() {
        return totalPrices;
    }

    public void setTotalPrices(int totalPrices) {
        this.totalPrices = totalPrices;
    }

    public String getContactPhoneNum() {
        return contactPhoneNum;
    }

    public void setContactPhoneNum(String contactPhoneNum) {
        this.contactPhoneNum = contactPhoneNum;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    /**
     * selectFlightPassengerInfos has no initializer and is null until set, whereas
     * flightPassengerInfos starts as an empty ArrayList, so only the latter can be appended to
     * without a null check.
     */
    public List<FlightPassengerInfo> getSelectFlightPassengerInfos() {
        return selectFlightPassengerInfos;
    }

    public void setSelectFlightPassengerInfos(List<FlightPassengerInfo> selectFlightPassengerInfos) {
        this.selectFlightPassengerInfos = selectFlightPassengerInfos;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Returns the live list rather than a copy, so a caller's additions change this object's
     * state. The setter can also replace the list with null.
     */
    public List<FlightPassengerInfo> getFlightPassengerInfos() {
        return flightPassengerInfos;
    }

    public void setFlightPassengerInfos(List<FlightPassengerInfo> flightPassengerInfos) {
        this.flightPassengerInfos = flightPassengerInfos;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public void setItinerary(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    public CabinPriceInfoDetail getCabinPriceInfoDetail() {
        return cabinPriceInfoDetail;
    }

    public void setCabinPriceInfoDetail(CabinPriceInfoDetail cabinPriceInfoDetail) {
        this.cabinPriceInfoDetail = cabinPriceInfoDetail;
    }

    public RespCheckAge getAgeRules() {
        return ageRules;
    }

    public void setAgeRules(RespCheckAge ageRules) {
        this.ageRules = ageRules;
    }

    public RespInsuranceRules getInsuranceRules() {
        return insuranceRules;
    }

    public void setInsuranceRules(RespInsuranceRules insuranceRules) {
        this.insuranceRules = insuranceRules;
    }

    public RespCabinRules getCabinRules() {
        return cabinRules;
    }

    public void setCabinRules(RespCabinRules cabinRules) {
        this.cabinRules = cabinRules;
    }

    public ReqIFlightDetail getReqIFlightDetail() {
        return reqIFlightDetail;
    }

    public void setReqIFlightDetail(ReqIFlightDetail reqIFlightDetail) {
        this.reqIFlightDetail = reqIFlightDetail;
    }

    /**
     * Stores the value as given. totalPrices is set on its own and does not change when this is
     * called.
     */
    public void setInsurancePrice(int allInsurancePrice) {
        this.insurancePrice = allInsurancePrice;        
    }

    public int getInsurancePrice() {
        return insurancePrice;
    }

}
