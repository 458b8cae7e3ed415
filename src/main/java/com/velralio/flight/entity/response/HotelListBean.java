/*
 * Hotel-list response for an arrival city, holding error fields, city and date data, a
 * coupon-price display flag and the hotel entries.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class HotelListBean {
    /**
     * ErrorMessage :
     * cityName :
     * HotelList : [{"PicUrl":"","NewStarCode":3,"introductionForFlight":"红门~西樵山，八灵轻轨口","commentScore":3.9,"LowestPriceSubCoupon":"","HotelName":"广州新南方滨江商务酒店","LowestPrice":"120","HotelId":"258625"},{"PicUrl":"","NewStarCode":3,"introductionForFlight":"中央花园对面","commentScore":3.9,"LowestPriceSubCoupon":"","HotelName":"花园广场日景酒店","LowestPrice":"161","HotelId":"819"}]
     * cityId :
     * IsError : false
     * IsShowSubCouponPrice : true
     * ErrorCode : 0
     * arriveDate :
     */
    public String ErrorMessage;
    /**
     * These strings default to empty strings, while ErrorMessage and ErrorCode stay null until
     * set.
     */
    public String cityName = "";
    public boolean IsError;
    /**
     * Flag from the response that states whether coupon-reduced prices should be shown.
     */
    public boolean IsShowSubCouponPrice;
    public String ErrorCode;
    public String cityId = "";
    public String arriveDate = "";
    /**
     * The field name matches the capitalised HotelList key in the sample. It is not initialised,
     * so it stays null when the key is absent.
     */
    public ArrayList<HotelListInfo> HotelList;
}
