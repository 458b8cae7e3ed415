package com.velralio.flight.entity.response;

/**
 * 订单详情偶赠赔险优惠劵
 */
public class OrderDetailCouponInfo {

    // 优惠题目
    public String couponTitle;

    // 优惠详情描述
    public String couponDesc;

    // 0 不是偶赠赔险优惠劵，1 是偶赠赔险优惠劵
    public int isPresentCoupon;
}
