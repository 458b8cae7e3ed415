package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class BindSelfReq extends BaseFlightRequest {
	public String name; // 乘机人姓名，
	public String idNo; // 证件号码，
	/**
	 * A numeric code, not a name. For example, passport is 2.
	 */
	public int idType; // 证件类型 1 身份证 2 护照 12 港澳通行证 13 台胞证
	public String customId; // 乘机人ID
}
