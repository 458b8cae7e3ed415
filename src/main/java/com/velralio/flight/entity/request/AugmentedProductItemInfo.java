/*
 * Serializable description of one add-on product: its type, id, quantity, rule, price, insurance
 * kind and points.
 */
package com.velralio.flight.entity.request;

import java.io.Serializable;

public class AugmentedProductItemInfo implements Serializable {
    public String type;

    public String productId;

    public int quantity;

    public String ruleId;

    public int price;

    public int itemType;// 保险产品类型，0：航意险，1延误险，2：退改险

    public String tripType;

    /**
     * Defaults to -1 rather than 0, so an instance whose type was never set can be told apart from
     * one set to 0.
     */
    public int insuranceType = -1; // 产品类型id

    public int integral; // 积分数量

    public double integralPrice; // 积分价格
}
