/*
 * Hotel list query parameters sent as a RequestOption: stay dates as Calendar, airport, city, card
 * number, image flag and landing time.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Calendar;

public class GetHotelListResp extends RequestOption {

    //入住日期（YYYY-MM-DD）
    public Calendar checkInDate;
    //离店日期（YYYY-MM-DD）
    public Calendar checkOutDate;

    //机场code
    public String airportName = "";

    //酒店所在城市
    public String cityName = "";
    public long cardNo;
    //是否显示酒店图片，0表示不显示，1表示获取一张图片，2 表示获取所有图片
    public int imageFlag = 0;
    //下地呗日期
    public String landTime = "";
}
