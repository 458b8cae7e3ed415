/*
 * Groups several chosen flights with one sale type, two prices kept as strings, and two extra info
 * strings.
 */
package com.velralio.flight.entity;

import java.util.List;

/**
 * @describe：指定航班请求
 */
public class SpecificFlightRequests {

    public List<SpecificFlight> specificFlights;
    public int saleType;
    public String price;// 指定航班价格
    public String salePrice;// 指定航班保险价格
    public String extInfo;
    public String flightCabinExt;

}
