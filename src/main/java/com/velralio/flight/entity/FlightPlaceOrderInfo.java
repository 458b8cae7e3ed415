/*
 * Holds the state of a flight order after a fare has been quoted, as a serializable bean that
 * callers fill field by field and read back. Values come in through setters or by writing the
 * public fields directly. Each getter returns the stored reference, so lists and arrays handed out
 * are shared with this object, not copied. Fares and taxes are doubles, while order price, coupon
 * and total fields are Strings stored as given. No method computes or checks anything, so counts,
 * totals and the round-way flag agree only if callers set them together.
 */
package com.velralio.flight.entity;

import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.OrderPassenger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报价之后
 * 
 */
public class FlightPlaceOrderInfo implements Serializable {
	/**
	 * Fixed, so serialized instances stay readable across builds while the field layout stays
	 * compatible; changing a field's type still breaks older data.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Public and also reachable through its accessors, so code can write it without going through
	 * the setter; both paths touch the same list.
	 */
	public List<FlightSiteMessageInfo> flightDepartList; // 出发列表

	public List<FlightSiteMessageInfo> flightArriveList; // 抵达列表

	/**
	 * The setter keeps the caller's list itself, so later changes the caller makes to that list
	 * show through here.
	 */
	private List<FlightSegmentInfo> listItemForFlight; // 中间航班列表

	/**
	 * Stored and returned as given; it is null until set, and nothing here checks its elements.
	 */
	private List<Integer> cardType;

	// 航班报价之后的基本信息========================================================
	public String s_departCity;

	/**
	 * Like s_departCity, this is public and also has a getter and setter, all on one field.
	 */
	public String s_arriveCity;

	/**
	 * The plain, First and Second terminal fields are independent; no method derives one from
	 * another, and the same holds for the airport fields below.
	 */
	private String s_terminal;

	private String s_terminalFirst;

	private String s_terminalSecond;

	private String s_arriveTerminal;

	private String s_arriveTerminalFirst;

	private String s_arriveTerminalSecond;

	private String s_departAirPort; // 机场

	private String s_departAirPortFirst; // 机场

	private String s_departAirPortSecond; // 机场

	private String s_arriveAirPort;

	private String s_arriveAirPortFirst;

	private String s_arriveAirPortSecond;

	/**
	 * Adult fares are split into a base amount plus Oiltax and Airtax parts for the single trip
	 * and for each of the two round-way legs: nine private doubles, each 0.0 until set.
	 */
	private double s_priceSingle; // 单程票面价

	private double s_priceSingleOiltax;

	private double s_priceSingleAirtax;

	private double s_priceRoundwayFirst; // 往返票面价

	private double s_priceRoundwayFirstOiltax;

	private double s_priceRoundwayFirstAirtax;

	private double s_priceRoundwaySecond;

	private double s_priceRoundwaySecondOiltax;

	private double s_priceRoundwaySecondAirtax;

	/**
	 * The Child tax amounts mirror the adult tax fields but are public with no accessors, so they
	 * are read and written directly; the explicit 0 equals the default a double field gets anyway.
	 */
	public double s_priceSingleOiltaxChild = 0;

	public double s_priceSingleAirtaxChild = 0;

	public double s_priceRoundwayFirstOiltaxChild = 0;

	public double s_priceRoundwayFirstAirtaxChild = 0;

	public double s_priceRoundwaySecondOiltaxChild = 0;

	public double s_priceRoundwaySecondAirtaxChild = 0;

	/**
	 * The Baby amounts follow the same six-field pattern as the Child ones above.
	 */
	public double s_priceSingleOiltaxBaby = 0;

	public double s_priceSingleAirtaxBaby = 0;

	public double s_priceRoundwayFirstOiltaxBaby = 0;

	public double s_priceRoundwayFirstAirtaxBaby = 0;

	public double s_priceRoundwaySecondOiltaxBaby = 0;

	public double s_priceRoundwaySecondAirtaxBaby = 0;

	/**
	 * Stored independently of childCustomer and m_customerSum; setting one count does not update
	 * the others.
	 */
	private int m_adultCustomer; // 预定成人个数

	private int childCustomer; // 儿童个数

	/**
	 * Not computed here: with 2 adults and 1 child, a caller must itself set 3, and whatever was
	 * last set is what the getter returns.
	 */
	private int m_customerSum; // 总数

	/**
	 * Only a flag; invoiceTitleFlight is kept whatever this value is.
	 */
	private boolean needInvoice; // 是否需要发票

	/**
	 * Both logo strings are public fields with no accessors.
	 */
	public String airLineDepartIcon; // 公司logo

	public String airLineArriveIcon;

	/**
	 * A single double, separate from the per-leg child tax fields and from infantSalePrice.
	 */
	private double childPrice; // 小孩价格

	/**
	 * Contact and delivery strings are set one by one and are not kept in step with addressInfo by
	 * any code here.
	 */
	private String addressInString;

	private String contactMobile;

	private String contactorName;

	private String addressId;

	private String insuranceNeed;

	private String flightPaytype;

	/**
	 * The price, coupon and count values from here to totalPrice2 are Strings; they are stored as
	 * given and never parsed or checked as numbers here.
	 */
	private String flightPrice;

	private String flightCoupon;

	private String flightRoundPrice;

	private String flightRoundCoupon;

	private String flightUseravailablecoupon;

	private String flightCustomerNumber;

	private String flightRealavailablecoupon;

	private String totalPrice2;

	/**
	 * Set and returned as the same array instance; no length check ties it to customerIdType or to
	 * the passenger counts.
	 */
	private String[] customerIdNumber;

	private int[] customerIdType;

	private String ticketGetType; // 配送方式

	/**
	 * Raw ArrayList: no element type is declared, so readers must cast what they take out, and a
	 * wrong cast fails only at that point with ClassCastException; the same holds for
	 * passengerType and passengers.
	 */
	private ArrayList passagerBirthday;

	private ArrayList passengerType;

	private ArrayList passengers;

	private String invoiceTitleFlight; // 发票抬头

	/**
	 * Starts as an empty String instead of null, unlike most String fields here, but its setter
	 * will still store null.
	 */
	private String leaveCityThreeLetter = ""; // 出机场缩写

	private String arriveCityThreeLetter = ""; // 到机场缩写

	/**
	 * Created eagerly, so the getter returns a non-null object until setFlightLeaveInfo replaces
	 * it, possibly with null.
	 */
	private FlightSingleInfo flightLeaveInfo = new FlightSingleInfo();

	/**
	 * Same eager default as flightLeaveInfo; it exists whether or not isRoundWay is set.
	 */
	private FlightSingleInfo flightBackInfo = new FlightSingleInfo();

	private String classTypes; // 舱位

	/**
	 * Its accessors are isRoundWay() and setRoundWay(), so bean tools see this as a property named
	 * roundWay.
	 */
	private boolean isRoundWay; // 是否是往返
	
	/**
	 * Public, with no accessor, and separate from childPrice.
	 */
	public double infantSalePrice; //婴儿价格

	/**
	 * The dep and ret package products are separate fields, each null until its own setter runs.
	 */
	private FlightPackageProductInfo depFlightPackageProductInfo;

	private FlightPackageProductInfo retFlightPackageProductInfo;
	
	/**
	 * Public and without accessors; if it holds an object that is not Serializable, writing this
	 * instance fails with NotSerializableException.
	 */
	public CabinPrice depCabinPrice;
	
	public CabinPrice retCabinPrice;
	
	/**
	 * A plain int that is 0 until assigned; no code in this class reads or writes it.
	 */
	public int from;
	
	/**
	 * Has a getter but no setter, so callers assign this public field directly.
	 */
	public List<OrderPassenger> insuranceOrders;

	private List<FlightSiteMessageInfo> flightClassList; // 所选舱位列表

	private FlightAddress addressInfo; // 配送地址

	private boolean useflightcoupon; // 是否使用机票红包

	/**
	 * Returns the stored list itself, so changes made by the caller are seen by this object, and
	 * the other way round.
	 */
	public ArrayList getPassengers() {
		return passengers;
	}

	/**
	 * Keeps the caller's list reference without copying it; passing null clears the field.
	 */
	public void setPassengers(ArrayList passengers) {
		this.passengers = passengers;
	}

	public ArrayList getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(ArrayList passengerType) {
		this.passengerType = passengerType;
	}

	public ArrayList getPassagerBirthday() {
		return passagerBirthday;
	}

	public void setPassagerBirthday(ArrayList passagerBirthday) {
		this.passagerBirthday = passagerBirthday;
	}

	public List<FlightSiteMessageInfo> getFlightDepartList() {
		return flightDepartList;
	}

	public void setFlightDepartList(List<FlightSiteMessageInfo> flightDepartList) {
		this.flightDepartList = flightDepartList;
	}

	public List<FlightSiteMessageInfo> getFlightArriveList() {
		return flightArriveList;
	}

	public void setFlightArriveList(List<FlightSiteMessageInfo> flightArriveList) {
		this.flightArriveList = flightArriveList;
	}

	public List<FlightSegmentInfo> getListItemForFlight() {
		return listItemForFlight;
	}

	public void setListItemForFlight(List<FlightSegmentInfo> listItemForFlight) {
		this.listItemForFlight = listItemForFlight;
	}

	public List<Integer> getCardType() {
		return cardType;
	}

	public void setCardType(List<Integer> cardType) {
		this.cardType = cardType;
	}

	public String getS_departCity() {
		return s_departCity;
	}

	public void setS_departCity(String s_departCity) {
		this.s_departCity = s_departCity;
	}

	public String getS_arriveCity() {
		return s_arriveCity;
	}

	public void setS_arriveCity(String s_arriveCity) {
		this.s_arriveCity = s_arriveCity;
	}

	public String getS_terminal() {
		return s_terminal;
	}

	public void setS_terminal(String s_terminal) {
		this.s_terminal = s_terminal;
	}

	public String getS_terminalFirst() {
		return s_terminalFirst;
	}

	public void setS_terminalFirst(String s_terminalFirst) {
		this.s_terminalFirst = s_terminalFirst;
	}

	public String getS_terminalSecond() {
		return s_terminalSecond;
	}

	public void setS_terminalSecond(String s_terminalSecond) {
		this.s_terminalSecond = s_terminalSecond;
	}

	public String getS_arriveTerminal() {
		return s_arriveTerminal;
	}

	public void setS_arriveTerminal(String s_arriveTerminal) {
		this.s_arriveTerminal = s_arriveTerminal;
	}

	public String getS_arriveTerminalFirst() {
		return s_arriveTerminalFirst;
	}

	public void setS_arriveTerminalFirst(String s_arriveTerminalFirst) {
		this.s_arriveTerminalFirst = s_arriveTerminalFirst;
	}

	public String getS_arriveTerminalSecond() {
		return s_arriveTerminalSecond;
	}

	public void setS_arriveTerminalSecond(String s_arriveTerminalSecond) {
		this.s_arriveTerminalSecond = s_arriveTerminalSecond;
	}

	public String getS_departAirPort() {
		return s_departAirPort;
	}

	public void setS_departAirPort(String s_departAirPort) {
		this.s_departAirPort = s_departAirPort;
	}

	public String getS_departAirPortFirst() {
		return s_departAirPortFirst;
	}

	public void setS_departAirPortFirst(String s_departAirPortFirst) {
		this.s_departAirPortFirst = s_departAirPortFirst;
	}

	public String getS_departAirPortSecond() {
		return s_departAirPortSecond;
	}

	public void setS_departAirPortSecond(String s_departAirPortSecond) {
		this.s_departAirPortSecond = s_departAirPortSecond;
	}

	public String getS_arriveAirPort() {
		return s_arriveAirPort;
	}

	public void setS_arriveAirPort(String s_arriveAirPort) {
		this.s_arriveAirPort = s_arriveAirPort;
	}

	public String getS_arriveAirPortFirst() {
		return s_arriveAirPortFirst;
	}

	public void setS_arriveAirPortFirst(String s_arriveAirPortFirst) {
		this.s_arriveAirPortFirst = s_arriveAirPortFirst;
	}

	public String getS_arriveAirPortSecond() {
		return s_arriveAirPortSecond;
	}

	public void setS_arriveAirPortSecond(String s_arriveAirPortSecond) {
		this.s_arriveAirPortSecond = s_arriveAirPortSecond;
	}

	/**
	 * Base fare only; the Oiltax and Airtax parts come from their own getters and are not added in
	 * here.
	 */
	public double getS_priceSingle() {
		return s_priceSingle;
	}

	public void setS_priceSingle(double s_priceSingle) {
		this.s_priceSingle = s_priceSingle;
	}

	public double getS_priceSingleOiltax() {
		return s_priceSingleOiltax;
	}

	public void setS_priceSingleOiltax(double s_priceSingleOiltax) {
		this.s_priceSingleOiltax = s_priceSingleOiltax;
	}

	public double getS_priceSingleAirtax() {
		return s_priceSingleAirtax;
	}

	public void setS_priceSingleAirtax(double s_priceSingleAirtax) {
		this.s_priceSingleAirtax = s_priceSingleAirtax;
	}

	public double getS_priceRoundwayFirst() {
		return s_priceRoundwayFirst;
	}

	public void setS_priceRoundwayFirst(double s_priceRoundwayFirst) {
		this.s_priceRoundwayFirst = s_priceRoundwayFirst;
	}

	public double getS_priceRoundwayFirstOiltax() {
		return s_priceRoundwayFirstOiltax;
	}

	public void setS_priceRoundwayFirstOiltax(double s_priceRoundwayFirstOiltax) {
		this.s_priceRoundwayFirstOiltax = s_priceRoundwayFirstOiltax;
	}

	public double getS_priceRoundwayFirstAirtax() {
		return s_priceRoundwayFirstAirtax;
	}

	public void setS_priceRoundwayFirstAirtax(double s_priceRoundwayFirstAirtax) {
		this.s_priceRoundwayFirstAirtax = s_priceRoundwayFirstAirtax;
	}

	public double getS_priceRoundwaySecond() {
		return s_priceRoundwaySecond;
	}

	public void setS_priceRoundwaySecond(double s_priceRoundwaySecond) {
		this.s_priceRoundwaySecond = s_priceRoundwaySecond;
	}

	public double getS_priceRoundwaySecondOiltax() {
		return s_priceRoundwaySecondOiltax;
	}

	public void setS_priceRoundwaySecondOiltax(double s_priceRoundwaySecondOiltax) {
		this.s_priceRoundwaySecondOiltax = s_priceRoundwaySecondOiltax;
	}

	public double getS_priceRoundwaySecondAirtax() {
		return s_priceRoundwaySecondAirtax;
	}

	public void setS_priceRoundwaySecondAirtax(double s_priceRoundwaySecondAirtax) {
		this.s_priceRoundwaySecondAirtax = s_priceRoundwaySecondAirtax;
	}

	public String getAddressInString() {
		return addressInString;
	}

	public void setAddressInString(String addressInString) {
		this.addressInString = addressInString;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactorName() {
		return contactorName;
	}

	public void setContactorName(String contactorName) {
		this.contactorName = contactorName;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getInsuranceNeed() {
		return insuranceNeed;
	}

	public void setInsuranceNeed(String insuranceNeed) {
		this.insuranceNeed = insuranceNeed;
	}

	public String getFlightPaytype() {
		return flightPaytype;
	}

	public void setFlightPaytype(String flightPaytype) {
		this.flightPaytype = flightPaytype;
	}

	public String getFlightCoupon() {
		return flightCoupon;
	}

	public void setFlightCoupon(String flightCoupon) {
		this.flightCoupon = flightCoupon;
	}

	public String getFlightRoundCoupon() {
		return flightRoundCoupon;
	}

	public void setFlightRoundCoupon(String flightRoundCoupon) {
		this.flightRoundCoupon = flightRoundCoupon;
	}

	public String getFlightUseravailablecoupon() {
		return flightUseravailablecoupon;
	}

	public void setFlightUseravailablecoupon(String flightUseravailablecoupon) {
		this.flightUseravailablecoupon = flightUseravailablecoupon;
	}

	public String getFlightCustomerNumber() {
		return flightCustomerNumber;
	}

	public void setFlightCustomerNumber(String flightCustomerNumber) {
		this.flightCustomerNumber = flightCustomerNumber;
	}

	public String getFlightRealavailablecoupon() {
		return flightRealavailablecoupon;
	}

	public void setFlightRealavailablecoupon(String flightRealavailablecoupon) {
		this.flightRealavailablecoupon = flightRealavailablecoupon;
	}

	public String getTicketGetType() {
		return ticketGetType;
	}

	public void setTicketGetType(String ticketGetType) {
		this.ticketGetType = ticketGetType;
	}

	public String getFlightPrice() {
		return flightPrice;
	}

	public void setFlightPrice(String flightPrice) {
		this.flightPrice = flightPrice;
	}

	public String getFlightRoundPrice() {
		return flightRoundPrice;
	}

	public void setFlightRoundPrice(String flightRoundPrice) {
		this.flightRoundPrice = flightRoundPrice;
	}

	public String getTotalPrice2() {
		return totalPrice2;
	}

	public void setTotalPrice2(String totalPrice2) {
		this.totalPrice2 = totalPrice2;
	}

	/**
	 * Returns the array itself, so writing into it changes this object's contents.
	 */
	public String[] getCustomerIdNumber() {
		return customerIdNumber;
	}

	public void setCustomerIdNumber(String[] customerIdNumber) {
		this.customerIdNumber = customerIdNumber;
	}

	public int[] getCustomerIdType() {
		return customerIdType;
	}

	public void setCustomerIdType(int[] customerIdType) {
		this.customerIdType = customerIdType;
	}

	public String getInvoiceTitleFlight() {
		return invoiceTitleFlight;
	}

	public void setInvoiceTitleFlight(String invoiceTitleFlight) {
		this.invoiceTitleFlight = invoiceTitleFlight;
	}

	public FlightSingleInfo getFlightBackInfo() {
		return flightBackInfo;
	}

	public void setFlightBackInfo(FlightSingleInfo flightBackInfo) {
		this.flightBackInfo = flightBackInfo;
	}

	public FlightSingleInfo getFlightLeaveInfo() {
		return flightLeaveInfo;
	}

	public void setFlightLeaveInfo(FlightSingleInfo flightLeaveInfo) {
		this.flightLeaveInfo = flightLeaveInfo;
	}

	public int getM_adultCustomer() {
		return m_adultCustomer;
	}

	public boolean isRoundWay() {
		return isRoundWay;
	}

	public void setRoundWay(boolean isRoundWay) {
		this.isRoundWay = isRoundWay;
	}

	public void setM_adultCustomer(int m_adultCustomer) {
		this.m_adultCustomer = m_adultCustomer;
	}

	public int getChildCustomer() {
		return childCustomer;
	}

	public void setChildCustomer(int childCustomer) {
		this.childCustomer = childCustomer;
	}

	public int getM_customerSum() {
		return m_customerSum;
	}

	public void setM_customerSum(int m_customerSum) {
		this.m_customerSum = m_customerSum;
	}

	public double getChildPrice() {
		return childPrice;
	}

	public void setChildPrice(double childPrice) {
		this.childPrice = childPrice;
	}

	public boolean isNeedInvoice() {
		return needInvoice;
	}

	public void setNeedInvoice(boolean needInvoice) {
		this.needInvoice = needInvoice;
	}

	public String getLeaveCityThreeLetter() {
		return leaveCityThreeLetter;
	}

	public void setLeaveCityThreeLetter(String leaveCityThreeLetter) {
		this.leaveCityThreeLetter = leaveCityThreeLetter;
	}

	public String getArriveCityThreeLetter() {
		return arriveCityThreeLetter;
	}

	public void setArriveCityThreeLetter(String arriveCityThreeLetter) {
		this.arriveCityThreeLetter = arriveCityThreeLetter;
	}

	public String getClassTypes() {
		return classTypes;
	}

	public void setClassTypes(String classTypes) {
		this.classTypes = classTypes;
	}

	public FlightPackageProductInfo getDepFlightPackageProductInfo() {
		return depFlightPackageProductInfo;
	}

	public void setDepFlightPackageProductInfo(
			FlightPackageProductInfo depFlightPackageProductInfo) {
		this.depFlightPackageProductInfo = depFlightPackageProductInfo;
	}

	public FlightPackageProductInfo getRetFlightPackageProductInfo() {
		return retFlightPackageProductInfo;
	}

	public void setRetFlightPackageProductInfo(
			FlightPackageProductInfo retFlightPackageProductInfo) {
		this.retFlightPackageProductInfo = retFlightPackageProductInfo;
	}
	

	public List<OrderPassenger> getInsuranceOrders() {
		return insuranceOrders;
	}

	/**
	 * No setter is declared for this field, so it returns whatever the field holds, null by
	 * default.
	 */
	public List<FlightSiteMessageInfo> getFlightClassList() {
		return flightClassList;
	}

	public FlightAddress getAddressInfo() {
		return addressInfo;
	}

	/**
	 * No matching setter is declared here; the flag reads false by default.
	 */
	public boolean isUseflightcoupon() {
		return useflightcoupon;
	}
}
