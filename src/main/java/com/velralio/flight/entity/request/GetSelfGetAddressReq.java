package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * 获取自提地址请求类
 *
 */
public class GetSelfGetAddressReq extends RequestOption {
	/** 最早的航空公司 **/
	public String AirCorp;
	/** 去程机场Code **/
	public List<String> AirPortCodeList;
	/** 航班号 **/
	public String FlightNumber;
}
