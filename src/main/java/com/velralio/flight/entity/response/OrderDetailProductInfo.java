/*
 * Groups one product line of an order, with status, quantity, price and type kept as text,
 * together with the lounge products it contains.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class OrderDetailProductInfo {
    public String orderId;
    public String productStatus;
    //产品数量
    public String productQuantity;
    //产品价格
    public String productPrice;
    //商品类型
    public String productType;

    public ArrayList<OrderDetailLoungeProduct> loungeProductList;

}
