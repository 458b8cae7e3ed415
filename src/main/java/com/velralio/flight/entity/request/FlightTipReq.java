/*
 * Flight tip request keyed by departure and arrival airport names, flight number, trip type, cabin
 * and airline codes, and a record id.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class FlightTipReq extends BaseFlightRequest {
    public String fromPort; //起飞（机场）名
    public String toPort; //降落（机场）名
    public String flightNo; //航班号（登机牌常用法）
    public String tripType; //行程类型
    public String cabinCode; //航空公司舱位代码
    public String corpCode; //航空公司代码
    public String signKey; //记录id
}
