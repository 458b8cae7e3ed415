/*
 * Express fee request. flightNo and signKey default to empty strings rather than null, while
 * cardNo starts null.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class ExpressFeeReq extends BaseFlightRequest {

	private static final long serialVersionUID = 1L;
	/** 航班号 */
	public String flightNo = "";
	/** 签名 */
	public String signKey = "";
	public String cardNo;
}
