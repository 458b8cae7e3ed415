/*
 * Request body carrying a single order number for a seat-booking check.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class CheckBookSeatReq extends BaseFlightRequest {

    public String orderNo;
}
