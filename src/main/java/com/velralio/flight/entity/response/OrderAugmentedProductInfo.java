/*
 * Serializable add-on product line of an order: code, unit price, quantity, bind flag and a list
 * of integer items.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 订单附加产品信息
 */
public class OrderAugmentedProductInfo implements Serializable {


    // 附加产品编码
    public String productCode;

    // 单价
    public int unitPrice;

    // 产品个数
    public int quantity;

    // 是否是绑定产品
    public boolean isBind;

    public List<Integer> items;

}
