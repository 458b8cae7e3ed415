/*
 * Request carrying one text field of order parameters for a promotion link.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class OrderDetailPromotionUrlReq extends BaseFlightRequest {

    public String orderParams;
}
