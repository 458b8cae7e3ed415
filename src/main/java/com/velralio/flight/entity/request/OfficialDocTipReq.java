/*
 * Request body holding only a list of airline strings in airLineNoGo.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.List;

/**
 * 改签免责提示
 */
public class OfficialDocTipReq extends BaseFlightRequest {
    public List<String> airLineNoGo;
}
