/*
 * Brief order summary whose price, quantity and status are strings, with a list of product
 * details.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class GetOrderBriefInfoResp {

    public String orderId;

    public String productType;

    public String productPrice;

    public String productQuantity;

    public String productStatus;

    public ArrayList<OrderBriefProductInfo> orderBriefProductInfoList;
}
