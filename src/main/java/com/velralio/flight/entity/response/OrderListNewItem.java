/*
 * Summary of one order for list display: identifiers, status code with its display name and color,
 * route, price, continue-pay flag, channel and trip legs.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class OrderListNewItem {
    public static final int CHANNEL_ELONG = 1;
    public static final int CHANNEL_TONGCHENG = 2;

    public String orderId;

    //订单类型
    public int orderType;

    //0：订单状态缺省，1：待支付，2：待确认 ，3:已确认，4：审核被拒，5：已取消，6:已起飞，7:已完成，8:用户隐藏
    public int orderStatusCode;

    public String orderStatusName;

    public String orderStatusColor;

    public String departInfo;

    //出发
    public String startCity;

    //到达
    public String arriveCity;

    public String arriveInfo;

    public String totalPrice;

    /**
     * 是否可继续支付
     * 0: 不可继续支付
     * 1: 可继续支付
     */
    public int continuePay;

    public int orderChannelType;

    public String tcMemberId;

    //行程类型，1-单程，2-往返或联程，3-多程
    public int tripType;

    /**
     * One segment per trip leg, each with its own list of flights.
     */
    public ArrayList<OrderListNewItemSegment> segments;


}
