/*
 * Request body carrying the id of one flight order to check.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class CheckFlightOrderReq extends BaseFlightRequest {

    public String orderId;
}
