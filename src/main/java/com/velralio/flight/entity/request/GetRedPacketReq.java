/*
 * Request carrying one card number, held here as a string.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetRedPacketReq extends BaseFlightRequest {

    public String cardNo;
}
