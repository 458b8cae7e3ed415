/*
 * Holds the state of an international flight order while it is filled in: search criteria, chosen
 * journeys and cabin prices, passengers, address, price details, red packets, insurance and
 * ancillary offers. Fields are either public or private behind one-line getters and setters, so
 * callers write values into one shared instance and later steps read them back. Search strings
 * start as empty text, while object and list references start null, except the traveler list,
 * which starts empty. The class has no logic beyond storing values.
 */
package com.velralio.flight.entity;

import com.velralio.flight.entity.global.request.TravelersInfo;
import com.velralio.flight.entity.global.response.CabinPrice;
import com.velralio.flight.entity.global.response.GlobalFlightPostInfo;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.LimitRule;
import com.velralio.flight.entity.global.response.TcDetailPriceInfo;
import com.velralio.flight.entity.response.AncillaryResp;
import com.velralio.flight.entity.response.FlightInfoDashboard;
import com.velralio.flight.entity.response.RedPacket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 国际航线订单填写信息
 *
 */
public class FlightGlobalOrderInfo implements Serializable{
	/**
	 * Fixed at 1L; because the class is Serializable, every referenced non-transient field type
	 * must also be Serializable, or writing the object throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	/* 首页查询相关信息 */
	public String departCityCode = "";
	private String departCityName = "";
	public String arriveCityCode = "";
	private String arriveCityName = "";
	/**
	 * Dates are kept as strings with no parsing or format check here; an unset date reads as empty
	 * text rather than null.
	 */
	public String departDate = "";
	public String returnDate = "";
	public String classTypes = "";
	public int searchType = 0;// 查询类型（单程，往返，联程）
	/**
	 * Like the city fields, these keys default to empty text, so their getters return "" until a
	 * setter stores another value.
	 */
	private String searchKey ="";
	private String journeyKey ="";
	private String cabinPriceKey ="";

	public String getCabinPriceKey() {
		return cabinPriceKey;
	}

	public void setCabinPriceKey(String cabinPriceKey) {
		this.cabinPriceKey = cabinPriceKey;
	}

	private CabinPrice cabinPriceInfo;
	public GlobalFlightPostInfo postInfo;
	public JourneyInfo mItinerary;//去程
	//联程，往返航程
	public JourneyInfo mItineraryReturn;	
	
	public CabinPrice cabinPriceReturn;
	public int segmentCounts;

	/* 选择航班之后的存储信息 */
	private List<FlightPassengerInfo> flightPassengerInfos;// 电话订票的乘机人信息
	private List<FlightPassengerInfo> selectFlightPassengerInfos;// 填写界面选择的乘机人信息
	private AddressInfo addressInfo;

	public List<TcDetailPriceInfo> priceInfos;

	/**
	 * The only list created up front; getTravelersInfo returns this empty ArrayList before any set
	 * call, while the other lists stay null until assigned.
	 */
	private List<TravelersInfo> travelersInfo=new ArrayList<>();

	// 红包
    public ArrayList<RedPacket> redPackets;

    public String iataInfo;
    public String iFlightCabinExt;
	public FlightInfoDashboard iSpecificSearchDashboard;
	public List<FlightInsuranceInfo> insuranceProductV2s;//保险
	public boolean twiceSearchSwitch;//控制二次查询的开关
    public FlightInfoDashboard flightInfoDashboard;
	public FlightInfoDashboard flightInfoDashboardReturn;
	public LimitRule limiter;

	/**
	 * Starts false and is read and written only through getisticketprice and setisticketprice.
	 */
	private boolean isticketprice;
    public List<AncillaryResp> ancillaryRespInfo;// 国际辅营
	public String auxiliaryTitle;// 辅营title

	public CabinPrice getCabinPriceInfo()
	{
		return cabinPriceInfo;
	}

	public void setCabinPriceInfo(CabinPrice cabinPriceInfo)
	{
		this.cabinPriceInfo = cabinPriceInfo;
	}

	public List<FlightPassengerInfo> getFlightPassengerInfos() {
		return flightPassengerInfos;
	}

	public void setFlightPassengerInfos(List<FlightPassengerInfo> flightPassengerInfos) {
		this.flightPassengerInfos = flightPassengerInfos;
	}

	public List<FlightPassengerInfo> getSelectFlightPassengerInfos() {
		return selectFlightPassengerInfos;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show up here too.
	 */
	public void setSelectFlightPassengerInfos(List<FlightPassengerInfo> flightPassengerInfos) {
		this.selectFlightPassengerInfos = flightPassengerInfos;
	}

	public AddressInfo getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(AddressInfo addressInfo) {
		this.addressInfo = addressInfo;
	}




	/**
	 * Returns the same object as the public mItinerary field; there is no matching setter, so
	 * callers assign the field directly.
	 */
	public JourneyInfo getmItinerary() {
		return mItinerary;
	}



	/**
	 * Writes the same journeyKey field as setJourney, so either setter replaces a key set by the
	 * other.
	 */
	public void setJourneyKey(String journeyKey) {
		this.journeyKey = journeyKey;
	}

	public String getDepartCityCode() {
		return departCityCode;
	}

	public void setDepartCityCode(String departCityCode) {
		this.departCityCode = departCityCode;
	}

	public String getArriveCityCode() {
		return arriveCityCode;
	}

	public void setArriveCityCode(String arriveCityCode) {
		this.arriveCityCode = arriveCityCode;
	}

	public String getDepartDate() {
		return departDate;
	}

	public void setDepartDate(String departDate) {
		this.departDate = departDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getClassTypes() {
		return classTypes;
	}

	public void setClassTypes(String classTypes) {
		this.classTypes = classTypes;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public List<TravelersInfo> getTravelersInfo() {
		return travelersInfo;
	}

	public void setTravelersInfo(List<TravelersInfo> travelersInfo) {
		this.travelersInfo = travelersInfo;
	}

	public String getDepartCityName() {
		return departCityName;
	}

	public void setDepartCityName(String departCityName) {
		this.departCityName = departCityName;
	}

	public String getArriveCityName() {
		return arriveCityName;
	}

	public void setArriveCityName(String arriveCityName) {
		this.arriveCityName = arriveCityName;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public String getJourneyKey() {
		return journeyKey;
	}

	public void setJourney(String journeyKey) {
		this.journeyKey = journeyKey;
	}

	public boolean getisticketprice() {
		return isticketprice;
	}

	public void setisticketprice(boolean isticketprice) {
		this.isticketprice = isticketprice;
	}

}
