/*
 * One flight entry for an insurance query. The times are strings in yyyy-MM-dd HH:mm format, and
 * flightway takes 1 or 2.
 */
package com.velralio.flight.entity.global.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GlobalInsurance extends BaseFlightRequest {
	public String dptTime;// 出发时间-yyyy-MM-dd HH:mm
	public int sequence;// 航班序号
	public String arrTime;// 到达时间-yyyy-MM-dd HH:mm
	public String flightNo;// 航班号
	public String arrCityCode;// 到达三字码
	public int flightway;// 1/2
}
