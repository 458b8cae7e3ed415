/*
 * Request option bundling pay method, total price, order ID and code, card number and return URL.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetAlipayBefundInfoReq extends RequestOption {
	public int PayMethod;
	public double TotalPrice;
	public String OrderID;
	public long CardNo;
	public String OrderCode;
	public String ReturnUrl;
}
