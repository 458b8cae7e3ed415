/*
 * Order status request. orderFrom is 0 for a pre-order and 1 for a formal order, alongside
 * password, card number, and image size and type.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetOrderStatusShowReq extends BaseFlightRequest {
	public String orderNo;
	/**订单类型 0预订单，1正式单*/
	public int orderFrom;
	public String pwd;
	public String cardNo;
	public int  imageSize;
	public int imageType;
	public String productLine;
}
