/*
 * Request that adds a single text field, pt, to the base flight request.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class TJPReportRequest extends BaseFlightRequest {
    public String pt;
}
