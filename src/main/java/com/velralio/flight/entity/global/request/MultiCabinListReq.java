/*
 * Cabin-switch request naming the search, the journey and the current cabin price. CabinPriceKey
 * keeps a capital C, unlike the other two keys.
 */
package com.velralio.flight.entity.global.request;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * 机票购买页舱位切换请求
 */
public class MultiCabinListReq extends BaseFlightRequest {

	public String searchKey;
	public String journeyKey;
	public String CabinPriceKey;
	
	
}
