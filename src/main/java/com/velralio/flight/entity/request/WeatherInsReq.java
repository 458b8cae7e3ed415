/*
 * Weather insurance request by departure day, return day, departure city and arrival city.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class WeatherInsReq extends BaseFlightRequest {
    public String depDay;
    public String returnDay;
    public String depCity;
    public String arrCity;
}
