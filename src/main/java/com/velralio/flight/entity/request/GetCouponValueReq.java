/*
 * Request option carrying a numeric card number, an access token and a password.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetCouponValueReq extends RequestOption {
	public long CardNo;
	public String AccessToken;
	public String Pwd;
}
