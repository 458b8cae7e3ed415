/*
 * Keyword city search request. plat defaults to "1", which its own comment gives as the iOS value.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class CitySearchReq extends BaseFlightRequest {
	/** 搜索关键字，城市名称/拼音/简拼等 */
	public String keyword;
	/** Android=0，IOS=1 */
	public String plat = "1";
}
