/*
 * Discount query parameters: card number, product and passenger type, insurance and cabin filters,
 * paging and effective status.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetUserDiscountReq extends RequestOption{

    //用户登录卡号
    public String cardNo;
    //产品类型：机票传FlightOrder（酒店传HotelOrder，国际机票传IntFlightOrder）
    public String assertType;
    //用户类型：ADULT（成人），HOTEL（酒店），CHILD（儿童），INFANT（婴儿）
    public int passengerType;

    public boolean isInsurance;

    public String cabinClass;
    public int page;
    public int pageSize;
    public String effectiveStatus;
}
