/*
 * Price list request by route, departure and return dates, airline, flight number, member type and
 * policy limit.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class PriceListRequest extends BaseFlightRequest {

	public String fromStation;

	public String toStation;

	public String departueDate;

	public String classTypes; // 多个舱位使用，分割

	public String returningDate;

	/**
	 * 0 fetches cabins the mini-program way; 1 targets a specified cabin.
	 */
	public int searchType; // 0 小程序方式的舱位获取 ;1 定仓代表转舱机票指定仓)

	public String airCorpCode;

	public String flightNo;

	public String memberType;

	public String policyLimit;

}
