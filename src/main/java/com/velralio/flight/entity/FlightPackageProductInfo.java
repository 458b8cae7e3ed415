/*
 * Serializable description of one packaged flight product: its cabin and price, departure date,
 * carrier code, flight number, stop count and stop airport, each behind a plain getter and setter.
 * Because the cabin price is stored as a field, serializing this object also needs CabinPrice to
 * be Serializable.
 */
package com.velralio.flight.entity;

import com.velralio.flight.entity.response.CabinPrice;

import java.io.Serializable;

/**
 * 航班打包产品信息
 */
public class FlightPackageProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private CabinPrice cabinPrice; //舱位及价格
    private String departDate;
    private String carrier; //航司二字码
    private String flightNumber;
    private int stop; //经停次数
    private String stopAirport;

    public CabinPrice getCabinPrice() {
        return cabinPrice;
    }

    public void setCabinPrice(CabinPrice cabinPrice) {
        this.cabinPrice = cabinPrice;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public String getStopAirport() {
        return stopAirport;
    }

    public void setStopAirport(String stopAirport) {
        this.stopAirport = stopAirport;
    }
}
