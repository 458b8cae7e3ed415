/*
 * Flight-detail request on the shared base, carrying cabin price, journey, cabin-extension and
 * search keys.
 */
package com.velralio.flight.entity.global.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetCtripIFlightDetail extends BaseFlightRequest{
	public String CabinPriceKey;
	public String journeyKey;
	public String iFlightCabinExt;
	public int from;
	public String searchKey;
}
