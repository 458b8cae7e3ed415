/*
 * Request option whose single field is an integer passenger count.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 类描述：子单所含乘机人上限验证的请求类
 */
public class PassengerLimitReq extends RequestOption {
	public int Num;
}
