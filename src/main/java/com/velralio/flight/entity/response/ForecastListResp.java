/*
 * Weather response: error fields plus, for each city, a list of daily forecasts with an icon
 * number and a condition text, all as public fields.
 */
package com.velralio.flight.entity.response;

import java.util.List;

/**
 * Unlike several sibling response types, this one does not implement Serializable.
 */
public class ForecastListResp {

    /**
     * ErrorMessage :
     * ErrorCode : 0
     * IsError : false
     * cityAndDayRespList : [{"cityNameZH":"北京","forecastList":[{"iconNum":"3","conditionDesc":"雷阵雨"},{"iconNum":"2","conditionDesc":"多云"}]},{"cityNameZH":"北京","forecastList":[{"iconNum":"5","conditionDesc":"雨夹雪"},{"iconNum":"7","conditionDesc":"中雨"}]}]
     */
    public String ErrorMessage;
    public String ErrorCode;
    public boolean IsError;
    public List<CityAndDayRespListBean> cityAndDayRespList;

    /**
     * Static nested types, so JSON mappers can instantiate them without an outer ForecastListResp.
     */
    public static class CityAndDayRespListBean {
        /**
         * cityNameZH : 北京
         * forecastList : [{"iconNum":"3","conditionDesc":"雷阵雨"},{"iconNum":"2","conditionDesc":"多云"}]
         */

        public String cityNameZH;
        /**
         * One entry per forecast day, in the order the response gives them.
         */
        public List<ForecastListBean> forecastList;

        public static class ForecastListBean {
            /**
             * iconNum : 3
             * conditionDesc : 雷阵雨
             */
            public String iconNum;
            public String conditionDesc;
        }
    }
}
