/*
 * Coupon status reply; CouponsManager opens its dialog only when IsError is false, status is not 1
 * and discountAmount is positive.
 */
package com.velralio.flight.entity.response;

public class CouponsResp {
    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;

    public String cardNo;
    public int status; // 1为老用户，其他为新用户
    public String displayTitle;
    public String displayContent;
    public int discountAmount;


}
