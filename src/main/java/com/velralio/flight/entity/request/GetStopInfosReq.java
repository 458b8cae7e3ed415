package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取经停的请求参数
 */
public class GetStopInfosReq extends RequestOption {
    /** 出发机场三字码 **/
    public String DeparturePortCode;
    /** 到达机场三字码 **/
    public String DestinationPortCode;
    /** 航班号 **/
    public String FlightNumber;
    /** 出发时间 **/
    public String DepartureTime;
}
