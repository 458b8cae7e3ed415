/*
 * Request option giving passenger count, cities, date, promotion flag and issue city, plus a
 * FlightSiteReq list to check.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class VertifyFlightClassReq extends RequestOption {
    public int PassengerCount;
    public String DepartCityName;
    public String DepartDate;
    public String ArrivalCityName;
    public boolean IsPromotion;
    public int IssueCityId;
    public List<FlightSiteReq> FlightClassList;
}
