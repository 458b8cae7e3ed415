/*
 * Forecast request carrying a list of city and day pairs, each a plain pair of strings.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.List;

public class ForecastListReq extends BaseFlightRequest {

    /**
     * cityAndDayList : [{"city":"上海","day":"2017-09-01"}]
     */

    public List<CityAndDayListBean> cityAndDayList;

    /**
     * Static nested, so instances need no enclosing request. day follows the year-month-day form
     * shown in the sample.
     */
    public static class CityAndDayListBean {
        /**
         * city : 上海
         * day : 2017-09-01
         */

        public String city;
        public String day;
    }
}
