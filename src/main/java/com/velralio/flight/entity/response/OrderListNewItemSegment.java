/*
 * One leg of an order-list entry: departure and arrival dates, airports and terminals, the
 * transfer time, and the flights flown.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class OrderListNewItemSegment {
    public String startDate;

    public String departAirportName;

    //出发航站楼
    public String departTerminal;

    public String arriveDate;

    //到达机场名称
    public String arriveAirportName;

    //到达航站楼
    public String arriveTerminal;

    //转机时间，为0的时候表示无转机，有值，表示转机时间
    public int duration;

    public ArrayList<OrderListNewItemFlight> flights;
}
