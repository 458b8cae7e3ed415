/*
 * Weather forecast response for a city: error fields, a jump link and a list of daily ForecastBean
 * entries.
 */
package com.velralio.flight.entity.response;

import java.util.List;

public class ForecastResp {


    /**
     * ErrorCode : 1
     * ErrorMessage : null
     * IsError : true
     * cityName : 北京
     * forecastList : [{"conditionDay":"晴转多云","conditionDesc":"视野较好","conditionNight":"晴转多云","date":"2018-04-02","tempDay":"12℃","tempDesc":"须加衣","tempNight":"5℃"}]
     */

    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
    public String cityName;
    public String jumpUrl;
    /**
     * conditionDay : 晴转多云
     * conditionDesc : 视野较好
     * conditionNight : 晴转多云
     * date : 2018-04-02
     * tempDay : 12℃
     * tempDesc : 须加衣
     * tempNight : 5℃
     */

    public List<ForecastBean> forecastList;

    /**
     * One day's forecast. Every value, including the date and temperatures such as 12℃, is held as
     * display text, so any numeric use needs parsing.
     */
    public static class ForecastBean {
        public String conditionDay;
        public String conditionDesc;
        public String conditionNight;
        public String date;
        public String tempDay;
        public String tempDesc;
        public String tempNight;
        public String iconNum;
        /**
         * Pollution level and its display colour also arrive as plain strings.
         */
        public String pollutionLevel;
        public String pollutionColor;
    }
}
