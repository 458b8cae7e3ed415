/*
 * Lounge request with vipOrders (required), travels and member id strings, plus a segmentType int
 * for the trip segments.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GlobalFlightOrderLoungeRequest extends BaseFlightRequest {
	public String vipOrders;       //商旅请求参数 必填
	public String travels;
	public String tcMemberID;
	
	public int    segmentType;//多程123,国内1行
}
