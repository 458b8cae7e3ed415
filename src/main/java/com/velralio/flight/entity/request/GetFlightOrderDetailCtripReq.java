/*
 * Order-detail request keyed by an order number and a numeric card number.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetFlightOrderDetailCtripReq extends BaseFlightRequest {

    public String OrderNo;// 订单号

    public long CardNo;// 用户card号

}
