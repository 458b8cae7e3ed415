/*
 * Request option carrying a city and a date, both as plain strings.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetForecastInfoRequest extends RequestOption {
	public String city;
	public String date;
}
