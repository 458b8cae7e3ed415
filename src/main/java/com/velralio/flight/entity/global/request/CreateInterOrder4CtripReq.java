/*
 * Order-creation request built on the shared flight request base, carrying passengers, contact,
 * delivery, red packet and voucher data alongside cabin, amount and journey fields.
 */
package com.velralio.flight.entity.global.request;

import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.flight.entity.global.response.Voucher;
import com.velralio.flight.entity.response.RedPacket;

import java.util.ArrayList;
import java.util.List;

public class CreateInterOrder4CtripReq extends BaseFlightRequest {
	public String cardNo = "";
	public String flightDepartTime = "";
	public String arriveCityCode = "";
	/**
	 * Starts as an empty list rather than null, so passengers can be added directly; the string
	 * fields above likewise start empty.
	 */
	public List<OrderPassenger> orderPassengers = new ArrayList<OrderPassenger>();
	public String iFlightCabinExt;
	public double amount;
    public int journeyType;
	public OrderContactInfo orderContactInfo;// 联系人信息
	public OrderDeliveryInfo orderDeliveryInfo;// 配送信息
	public RedPacket redPacket;// 红包
	public List<Voucher> vouchers;
    public List<Voucher> vipHallsInfos;
    public int orderFrom;
	public String abTestFrom;

}
