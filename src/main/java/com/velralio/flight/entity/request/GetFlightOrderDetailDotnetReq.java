/*
 * Order detail request by orderId and OrderNo. OrderType is 1 for a formal order and 0 for a
 * pre-order.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetFlightOrderDetailDotnetReq extends BaseFlightRequest {
	
	public long CardNo;
	
	//原单标识
	public String orderId;
	
	/*OrderNo-- 订单号，OrderType-- 1为正式订单，0为预订单*/
    public String OrderNo;

    /*1为正式订单0为预订单*/
    public int OrderType;
    
    public String tcMemberId;
    
    // 原 低价tps返回的时间
    public int delayTime;
}
