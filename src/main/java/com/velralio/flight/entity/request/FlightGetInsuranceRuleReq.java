/*
 * Request option whose single added field is a city name.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class FlightGetInsuranceRuleReq extends RequestOption {
    public String CityName;
}
