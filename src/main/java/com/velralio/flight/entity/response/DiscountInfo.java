package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * discountRate is text the caller must parse. Per its note, original price times rate gives the
 * discounted price.
 */
public class DiscountInfo implements Serializable {

    /** 唯一标识，在下单时使用 */
    public String assetId;
    /** 产品类型：目前机票的 userDiscount 仅限 FlightOrder,FlightOrderInt 两种 */
    public String assetType;
    /** 是否可用 */
    public String availableStatus;
    /** 头部返回的文案 */
    public String discountMsg;
    /** 返回优惠券名字 */
    public String discountName;
    /** 产品原价乘以后折扣率=折后价格。 */
    public String discountRate;
    /** 优惠券有效期单位是天，返回优惠券的有效天数 */
    public String effectiveDaysMsg;
    /** 优惠券使用条件，如：市场价大于400可用 */
    public String effectiveMsg;
}
