/*
 * Lounge info request for one order. channel marks the entry point and is optional.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetOrderLoungeInfoReq extends BaseFlightRequest {
    //channel 入口标识 非必传
    public String orderId;

    public String channel;

}
