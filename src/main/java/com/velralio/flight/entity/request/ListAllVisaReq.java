/*
 * Visa list request with the outbound and return three-letter code lists, each as a string.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class ListAllVisaReq extends BaseFlightRequest {
	public String goSegs;//去程三字码列表
	public String returnSegs;//返程三字码列表
}
