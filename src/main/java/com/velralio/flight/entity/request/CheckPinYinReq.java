/*
 * Request carrying a list of passenger Chinese names on top of the BaseFlightRequest fields.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.List;

public class CheckPinYinReq extends BaseFlightRequest {
	public List<String> PassengerChineseNameList;
}
