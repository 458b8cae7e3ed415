/*
 * Request describing one flight by date, number, departure and arrival airports, plane kind and
 * type, and punctuality rate, all as strings. It adds a map of cabins keyed and valued by string.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.Map;

public class ComfortDegreeReq extends BaseFlightRequest {
	
	/** 航班日期 */
    public String flightDate;
    
    /** 航班号 */
    public String flightNo;
    
    /** 起飞机场 */
    public String depAirCode;
    
    /** 抵达机场 */
    public String arrAirCode;
    
    //机型大小
    public String planeKind;
    
    //机型
    public String planeType;
    
    //准点率
    public String punctualityRate;
    
    //舱位列表
    public Map<String, String> cabins;
}
