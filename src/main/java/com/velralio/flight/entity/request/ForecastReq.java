/*
 * Request option carrying a city name and a date, both strings.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class ForecastReq extends RequestOption {
    public String cityName;
    public String date;
}
