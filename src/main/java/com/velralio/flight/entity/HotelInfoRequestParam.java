/*
 * Request parameters for a hotel detail query: hotel id, check-in and check-out Calendars, city
 * name, card number and two search-source ids.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Calendar;

/**
 * 酒店详情请求参数
 *
 */
public class HotelInfoRequestParam {
    public String HotelId;
    public Calendar CheckInDate;
    public Calendar CheckOutDate;
    public String CityName; // 城市
    /**
     * Zero when no card number is given.
     */
    public long CardNo = 0;

    //入口参数
    public String searchEntranceId;
    private String searchActivityId;

    /**
     * JSONField pins fastjson's key for these accessors to the lowercase names, while
     * searchActivityId stays private behind them.
     */
    @JSONField(name = "searchEntranceId")
    public String getSearchEntranceId() {
        return searchEntranceId;
    }

    @JSONField(name = "searchEntranceId")
    public void setSearchEntranceId(String searchEntranceId) {
        this.searchEntranceId = searchEntranceId;
    }

    @JSONField(name = "searchActivityId")
    public String getSearchActivityId() {
        return searchActivityId;
    }

    @JSONField(name = "searchActivityId")
    public void setSearchActivityId(String searchActivityId) {
        this.searchActivityId = searchActivityId;
    }
}
