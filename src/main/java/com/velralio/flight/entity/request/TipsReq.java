/*
 * Request that adds only a signing key to BaseFlightRequest's fields.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * 非会员登录之后,温馨提示排序需要的机票信息 用于签名
 * 
 */
public class TipsReq extends BaseFlightRequest {

	private static final long serialVersionUID = 1L;

	/** key */
	public String signKey;

}
