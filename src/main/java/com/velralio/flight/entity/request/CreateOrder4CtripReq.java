/*
 * Order creation request with outbound and return product ids, the user card number, delivery and
 * contact info, passengers, vouchers, meal add-ons, an AB test source and a commission red packet.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.flight.entity.MealCreateOrder;
import com.velralio.flight.entity.response.FlightELVoucher;
import com.velralio.flight.entity.response.OrderContactInfo;
import com.velralio.flight.entity.response.OrderDeliveryInfo;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.entity.response.RedPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单
 *
 * 
 */
public class CreateOrder4CtripReq extends BaseFlightRequest {
    private static final long serialVersionUID = 1L;

    public String prodId;  //往程产品ID
    
    public String backProdId;  //返程产品ID
    
    public String cardNo;//用户CardNo
    
    // 配送信息
    public OrderDeliveryInfo deliveryInfo = new OrderDeliveryInfo();

    /**
     * Starts as an empty list rather than null, so callers can add passengers directly, one entry
     * for each passenger.
     */
    public List<OrderPassenger> passengers = new ArrayList<OrderPassenger>();// 下单乘机人信息，可有多人

    /**
     * Pre-built like deliveryInfo, so callers fill its fields without a null check. eLVouchers,
     * auxiliaryCamps and redPacket stay null until set.
     */
    public OrderContactInfo contactInfo = new OrderContactInfo();

    //人人优惠券
    public List<FlightELVoucher> eLVouchers;

    public List<MealCreateOrder> auxiliaryCamps;
    
    public String abTestFrom;  //AB测试from来源
    
    public RedPacket redPacket;//佣金红包
}
