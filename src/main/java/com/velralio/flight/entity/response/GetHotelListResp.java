/*
 * Holds hotel-search parameters around a flight arrival: airport, city, arrival time, cabin class,
 * check-in and check-out dates and card number. It also carries trace, entrance and activity ids
 * whose JSON key names are fixed by fastjson annotations.
 */
package com.velralio.flight.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.Calendar;
import java.util.UUID;

/**
 * Extends BaseFlightRequest, so it inherits whatever fields that base defines in addition to
 * these.
 */
public class GetHotelListResp extends BaseFlightRequest {
    public String SearchTraceID;
    /**
     * These strings start as empty rather than null, so unset values still have a usable value.
     */
    public String airportName = "";
    public String cityName = "";
    public int imageFlag = 0;
    public String landTime = "";
    public String cabinClassName;
    /**
     * Mutable Calendar objects stored by reference; changing one elsewhere changes this request.
     */
    public Calendar checkInDate;
    public Calendar checkOutDate;
    public long cardNo;
    public String searchEntranceId;
    /**
     * Private, unlike the other fields, so it is reachable only through its accessors.
     */
    private String searchActivityId;

    /**
     * The annotation on both the getter and the setter keeps the JSON key as SearchTraceID for
     * writing and reading.
     */
    @JSONField(name = "SearchTraceID")
    public String getSearchTraceID() {
        return SearchTraceID;
    }

    @JSONField(name = "SearchTraceID")
    public void setSearchTraceID(String SearchTraceID) {
        this.SearchTraceID = SearchTraceID;
    }

    /**
     * Replaces the trace id with a new random UUID string on each call; the serialize=false flag
     * keeps this method out of fastjson output.
     */
    @JSONField(serialize = false)
    public void refreshSearchTraceID() {
        SearchTraceID = UUID.randomUUID().toString();
    }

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
