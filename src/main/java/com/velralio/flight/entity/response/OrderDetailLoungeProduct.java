/*
 * Describes one lounge or benefit product within an order, with its validity window, refund flag,
 * price and location.
 */
package com.velralio.flight.entity.response;

public class OrderDetailLoungeProduct {
    public String productId;

    public int sequence;

    public String productName;

    /**
     * 枚举0休息室1东航权益
     */
    public int productType;

    //权益说明
    public String refundInfo;

    /**
     * 是否可以退
     * 0否1是
     */
    public int refundAble;

    //有效开始时间
    public String startTime;

    //有效结束时间
    public String expireTime;

    public int duration;

    public String facilitiesDesc;

    /**
     * Price is kept as text, unlike the integer sale prices in OrderDetailFlightJourney.
     */
    public String loungeSalePrice;

    //地点
    public String location;

    //机场
    public String airport;

    //航站楼
    public String airportTerminal;
}
