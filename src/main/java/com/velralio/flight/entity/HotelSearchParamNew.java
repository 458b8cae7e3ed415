/*
 * Request object for a hotel list search: city, price bounds, search type, position with radius,
 * stay dates, filter, card number, member level and two search-source ids whose fastjson key names
 * are fixed by JSONField.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Calendar;

/**
 * 酒店检索请求对象
 *
 */
public class HotelSearchParamNew {

    public String CityID; // 城市ID
    public String CityName; // 城市
    /**
     * Both price bounds default to 0 and are sent as set, with no ordering check between them.
     */
    public int HighestPrice = 0; // 最高价
    public int LowestPrice = 0; // 最低价
    /**
     * Defaults to 0, the value of SEARCH_TYPE_GENERAL; any int is accepted.
     */
    public int SearchType = 0; //搜索类型
    /**
     * Both coordinates default to 0 until assigned.
     */
    public double Longitude = 0; // 经度
    public double Latitude = 0; // 纬度
    public boolean IsAroundSale = false; //是否查附近销售酒店
    public boolean IsPositioning = false; //是否定位查询
    public int MutilpleFilter = 1460;
    public int Radius = 5000;

    public Calendar CheckInDate;
    public Calendar CheckOutDate;

    /**
     * Defaults to 0, the value of FILTER_ALL.
     */
    public int Filter;

    public long CardNo = 0;

    public int MemberLevel = 0; // 会员等级

    public static final int FILTER_ALL = 0;
    public static final int FILTER_LM = 1;
    public static final int FILTER_NO_LM = 2;
    public static final int FILTER_LONGCUI = 3; // 龙萃

    public static final int SEARCH_TYPE_GENERAL = 0; // 普通查询
    public static final int SEARCH_TYPE_NEARBY = 1; // 查询附近酒店

    //入口参数
    public String searchEntranceId;
    private String searchActivityId;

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
