/*
 * Discount list response: header text plus the DiscountInfo entries available to the user.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

public class DiscountInfoListResp implements Serializable{

    /** 做为头部返回的文案 */
    public String displayContent;
    /** 优惠券列表，可多得，可自定义优惠券名称 */
    public List<DiscountInfo> discountInfos;
}
