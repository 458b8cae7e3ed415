/*
 * Booking availability request with trip type, a list of SpecificFlightRequests, member type, an
 * isBaby string and a flag for showing the refund-change insurance package.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.flight.entity.SpecificFlightRequests;

import java.util.List;

public class GetFlightClassIsBookingReq extends BaseFlightRequest {

    public String TripType;

    public List<SpecificFlightRequests> SpecificFlightRequests;
    
    public String memberType;

    public String isBaby;

    public boolean selfSafeFly; // 是否显示退改险套餐
}
