/*
 * Request carrying the numeric card number that CouponsManager sends on both coupon calls.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * 优惠券请求
 */
public class CouponsReq extends BaseFlightRequest {
    private static final long serialVersionUID = 1L;

    public long cardNo;
}
