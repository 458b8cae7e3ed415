/*
 * Request option with a single int field for the trip round.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取保险可保性的请求类
 *
 */
public class InsuranceProductInfoReq extends RequestOption {
	public int tripRound;//往返

}
