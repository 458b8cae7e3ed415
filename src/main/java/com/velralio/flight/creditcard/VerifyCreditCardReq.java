/*
 * Plain request holder extending RequestOption: it has no constructors, accessors or checks of its
 * own, so callers fill its public fields directly before sending.
 */
package com.velralio.flight.creditcard;

import com.velralio.framework.netmid.request.RequestOption;

public class VerifyCreditCardReq extends RequestOption
{

	/**
	 * 会话
	 */
	public String accessToken;

	/**
	 * 绑卡历史记录Id
	 */
	public long cardHistoryId;

	public int cardHistoryType;

	public int creditCardCategory;

	public String VerifyCode;

	public String CreditCardNo;

	/**
	 * 要绑定的会员卡号
	 */
	public String elongCardNo;

	/**
	 * 业务类型
	 */
	public int businessType;

	/**
	 * 卡类型
	 */
	public int bankCardType;
}
