/*
 * Frequent passenger request by card number. type selects international (1) or domestic (2)
 * passengers.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetDefaultGuestHistoryReq extends BaseFlightRequest {
	/**
     * 乘机人cardNo
     * */
    public long CardNo;

    /**
     * 1:常用国际乘机人 2:常用国内乘机人
     */
    public int type;
    
}
