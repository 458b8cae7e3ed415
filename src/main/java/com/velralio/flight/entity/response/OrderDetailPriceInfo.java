/*
 * Carries an order's price breakdown as flat public fields: passenger counts, per-type ticket and
 * fuel prices, fees, coupon and points amounts, plus two lists of PriceDetail line items. Amounts
 * and counts are strings, so a caller must parse them before doing any arithmetic or comparison.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class OrderDetailPriceInfo {
	public String adultNum;//成人数量
	public String babyNum;//婴儿数量
	public String childNum;//儿童数量
	public String adultTicketPrice;//成人价格
	public String babyTicketPrice;//婴儿价格
	public String insuranceAmount;//保险价格
	public String childTicketPrice;//儿童价格
	public String packageProduct;//出行无忧产品
	public String couponPrice;//优惠券金额
	public ArrayList<PriceDetail> otherPriceDetails;
	/**
	 * Coupon line items are kept apart from otherPriceDetails, though both use the same
	 * PriceDetail shape.
	 */
	public ArrayList<PriceDetail> couponPriceDetails;
	public String serviceCharge;//服务费
	public String orderTotalPrice;//订单总金额
	public String insuranceCount;
	public String integralPrice;//积分价格
	public String integralNum;//积分数量
	public String erectDeductFee;
	public String deliveryAmount;//"快递费"
	public int deliveryFeeType;// 快递类型 0 普通快递 1 ems
    public String waitingRoomFees;//"等候室费，单位（元）三位小数"
    public String babyFuelOilFees;//" 婴儿燃油费，单位（元）三位小数"
    public String adultFuelOilFees;//成人燃油费，单位（元）
    public String childFuelOilFees;//儿童燃油费，单位（元）
    public String adultFuelOilNum;//成人燃油费数量
    public String babyFuelOilNum;// 婴儿燃油费数量
    public String childFuelOilNum;//儿童燃油费数量


	/**
	 * One priced line item. Because sequence is a string, ordering by plain text comparison puts
	 * "10" before "2"; parse it before sorting.
	 */
	public static class PriceDetail {
		public String priceDesc;
		public String priceSubDesc;
		public String price;
		public String unitPrice;
		public String unit;
		public String personNum;
		public String totalNum;
		public String sequence;// 序号
	}
}
