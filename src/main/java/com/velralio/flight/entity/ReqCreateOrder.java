/*
 * Assembles an order-creation request: contact details, passengers, insurance orders, delivery and
 * credit card data, the order key from an earlier fare query, and a card number or cash amount.
 * Getters carry the JSON key names, and setters store values without any checks.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class ReqCreateOrder extends RequestOption {

	private static final long serialVersionUID = 1L;
	/** M 多bu卡卡号 卡号和现金支付必须且只需要其中之一 */
	private long CardNo;
	/** M 现金支付金额，卡号和现金支付必须且只需要其中之一 */
	private double CashAmount;
	/** M 联系邮箱 */
	private String ContactEmail;
	/** M 联系人手机号 */
	private String ContactMobile;
	/** M 联系人名字，通常可以用第一位乘机人名字 */
	private String ContactorName;
	/** M 信用卡信息；国际机票下单时需要 */
	private CreditCardInfo CreditCard;
	/** M 配送信息 */
	private IFlightDelivery DeliveryInfo;
	/** M 保险订单列表 */
	private List<InsuranceOrder> InsuranceOrders;
	/** M 备注 */
	private String Memo;
	/** M 获取机票时获取的订单KEY */
	private String OrderKey;
	/** M 乘客列表 */
	private List<PassengerInfoForCreateOrder> PassengerList;

	/**
	 * Primitive long, so an unset card number serializes as 0 rather than being left out. Nothing
	 * in this class enforces the card-or-cash rule noted on the field.
	 */
	@JSONField(name = "CardNo")
	public long getCardNo() {
		return CardNo;
	}

	public void setCardNo(long cardNo) {
		CardNo = cardNo;
	}

	@JSONField(name = "Memo")
	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	@JSONField(name = "ContactorName")
	public String getContactorName() {
		return ContactorName;
	}

	public void setContactorName(String contactorName) {
		ContactorName = contactorName;
	}

	@JSONField(name = "ContactMobile")
	public String getContactMobile() {
		return ContactMobile;
	}

	public void setContactMobile(String contactMobile) {
		ContactMobile = contactMobile;
	}

	@JSONField(name = "CreditCard")
	public CreditCardInfo getCreditCard() {
		return CreditCard;
	}

	public void setCreditCard(CreditCardInfo creditCard) {
		CreditCard = creditCard;
	}

	/**
	 * The passenger list is stored by reference; later changes to it show up in the request.
	 */
	@JSONField(name = "PassengerList")
	public List<PassengerInfoForCreateOrder> getPassengerList() {
		return PassengerList;
	}

	public void setPassengerList(List<PassengerInfoForCreateOrder> passengerList) {
		PassengerList = passengerList;
	}

	@JSONField(name = "InsuranceOrders")
	public List<InsuranceOrder> getInsuranceOrders() {
		return InsuranceOrders;
	}

	public void setInsuranceOrders(List<InsuranceOrder> insuranceOrders) {
		InsuranceOrders = insuranceOrders;
	}

	/**
	 * Primitive double, so an unset amount serializes as 0.0 next to any card number.
	 */
	@JSONField(name = "CashAmount")
	public double getCashAmount() {
		return CashAmount;
	}

	public void setCashAmount(double cashAmount) {
		CashAmount = cashAmount;
	}

	/**
	 * Null until set; the delivery object is serialized under DeliveryInfo as it stands.
	 */
	@JSONField(name = "DeliveryInfo")
	public IFlightDelivery getDeliveryInfo() {
		return DeliveryInfo;
	}

	public void setDeliveryInfo(IFlightDelivery deliveryInfo) {
		DeliveryInfo = deliveryInfo;
	}

	/**
	 * Holds the key returned with the earlier fare query; it is passed through unchanged.
	 */
	@JSONField(name = "OrderKey")
	public String getOrderKey() {
		return OrderKey;
	}

	public void setOrderKey(String orderKey) {
		OrderKey = orderKey;
	}

	@JSONField(name = "ContactEmail")
	public String getContactEmail() {
		return ContactEmail;
	}

	public void setContactEmail(String contactEmail) {
		ContactEmail = contactEmail;
	}
}
