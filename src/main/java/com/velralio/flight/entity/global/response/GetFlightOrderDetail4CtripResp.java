package com.velralio.flight.entity.global.response;

import com.velralio.flight.entity.response.OrderDetailButtonControlInfo;

import java.io.Serializable;
import java.util.List;

/**
 * When IsError is true, ErrorCode and ErrorMessage describe the failure and the other fields may
 * be unset.
 */
public class GetFlightOrderDetail4CtripResp implements Serializable {
	public String OrderCode; // 携程订单号
	public String CreateTime; // 出单时间
	public String OrderNo;// 艺龙订单号
	public String TripType; // 旅行类型
	public boolean IsError;// true, false
	public String ErrorCode;// 错误码
	public String ErrorMessage;// 错误原因
	public PriceInfo PriceInfo; // 金额信息
	/**
	 * Integral is an int count, while IntegralPrice is a double amount.
	 */
	public int Integral;// 获得积分
	public double IntegralPrice;//使用积分
	public double InsuranceAmount;//保险费
	public String OrderStatus;//订单状态
	/**
	 * Fully qualified types are used here because the field names equal the type names.
	 */
	public com.velralio.flight.entity.global.response.BookerInfo BookerInfo;//预订人信息
	public List<PassengerTiketInfo> PassengerTikets;
	public com.velralio.flight.entity.global.response.DistributionInfo DistributionInfo;//配送地址
	public List<FareRule> FareRules;//退改签信息
	public int OrderType;//订单类型
	public double PackageProductPrice;//套餐金额
	public double CouponPrice;//券包
	public double DeliveryPrice;//配送费用
	public OrderDetailButtonControlInfo buttonControlInfo;//前端按钮控制信息
	
}
