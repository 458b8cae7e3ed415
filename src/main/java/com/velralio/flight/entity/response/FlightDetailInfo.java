/*
 * Holds the details of one flight as a mutable bean: carrier, departure and arrival airports with
 * terminals and times, cabin prices, taxes, meal, aircraft, punctuality, shared-flight and stop
 * data. Every field is private and reached only through a plain getter and setter pair. No
 * accessor checks, converts or copies its value, so nulls, negative numbers and shared list
 * references pass through unchanged.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the AirCorp, AirPort, CabinPrice and Tax objects
 * it refers to, so those must be serializable too or writeObject throws NotSerializableException.
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class FlightDetailInfo implements Serializable{
    /**
     * 航司信息
     */
    private AirCorp airCorp;
    /**
     * 到达机场
     */
    private AirPort arrPort;
    /**
     * 到达航站航楼
     */
    private String arrTerminal;
    /**
     * 到达时间
     */
    private long arrTime;
    /**
     * 舱位价格
     */
    private List<CabinPrice> cabinPrices;
    /**
     * 出发机场
     */
    private AirPort depPort;
    /**
     * 出发航站航楼
     */
    private String depTerminal;
    /**
     * 出发时间
     */
    private long depTime;
    /**
     * 航班号
     */
    private String flightNo;
    /**
     * 餐食
     */
    private String meal;
    /**
     * 若大于0则为于抵达日期之后的n天
     */
    private int nextDay;
    /**
     * 飞机类型
     */
    private String planeType;
    /**
     * 准点率
     */
    private String punctualityRate;
    /**
     * 共享航班名称
     */
    private String sharedFlight;
    /**
     * 经停信息
     */
    private int stop;
    /**
     * 税费
     */
    private List<Tax> taxs;
    
    /**
     * Kept apart from planeType; nothing links the two strings or fills one from the other.
     */
    private String planeKind;
    
    /**
     * The field name starts with an upper-case letter, unlike the others, while its accessors use
     * the usual getStopAirport and setStopAirport names.
     */
    private String StopAirport;

    public AirCorp getAirCorp() {
        return airCorp;
    }

    public void setAirCorp(AirCorp airCorp) {
        this.airCorp = airCorp;
    }

    public AirPort getArrPort() {
        return arrPort;
    }

    public void setArrPort(AirPort arrPort) {
        this.arrPort = arrPort;
    }

    public String getArrTerminal() {
        return arrTerminal;
    }

    public void setArrTerminal(String arrTerminal) {
        this.arrTerminal = arrTerminal;
    }

    public long getArrTime() {
        return arrTime;
    }

    public void setArrTime(long arrTime) {
        this.arrTime = arrTime;
    }

    /**
     * Returns the stored list itself, so a caller that edits the returned list changes this
     * object.
     */
    public List<CabinPrice> getCabinPrices() {
        return cabinPrices;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list show
     * up here.
     */
    public void setCabinPrices(List<CabinPrice> cabinPrices) {
        this.cabinPrices = cabinPrices;
    }

    public AirPort getDepPort() {
        return depPort;
    }

    public void setDepPort(AirPort depPort) {
        this.depPort = depPort;
    }

    public String getDepTerminal() {
        return depTerminal;
    }

    public void setDepTerminal(String depTerminal) {
        this.depTerminal = depTerminal;
    }

    /**
     * Returned exactly as stored; this class applies no unit or time-zone conversion.
     */
    public long getDepTime() {
        return depTime;
    }

    public void setDepTime(long depTime) {
        this.depTime = depTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public int getNextDay() {
        return nextDay;
    }

    /**
     * No range check, so zero, negative or large values are all accepted as given.
     */
    public void setNextDay(int nextDay) {
        this.nextDay = nextDay;
    }

    public String getPlaneType() {
        return planeType;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public String getPunctualityRate() {
        return punctualityRate;
    }

    public void setPunctualityRate(String punctualityRate) {
        this.punctualityRate = punctualityRate;
    }

    public String getSharedFlight() {
        return sharedFlight;
    }

    public void setSharedFlight(String sharedFlight) {
        this.sharedFlight = sharedFlight;
    }

    public int getStop() {
        return stop;
    }

    /**
     * Accepts any int; nothing ties this count to the StopAirport string.
     */
    public void setStop(int stop) {
        this.stop = stop;
    }

    public List<Tax> getTaxs() {
        return taxs;
    }

    public void setTaxs(List<Tax> taxs) {
        this.taxs = taxs;
    }

	public String getPlaneKind() {
		return planeKind;
	}

	public void setPlaneKind(String planeKind) {
		this.planeKind = planeKind;
	}

	public String getStopAirport() {
		return StopAirport;
	}

	public void setStopAirport(String stopAirport) {
		// No this prefix is needed because the parameter stopAirport differs from the field
		// StopAirport only in case.
		StopAirport = stopAirport;
	}
}
