/*
 * Bundles the card details and identity-document details for a card payment, serialized with
 * fastjson. Every field starts from a non-null default. An object built with the no-argument
 * constructor therefore serializes empty strings, false and a CertificateType of 8001 rather than
 * nulls, until setters replace them. Only the getters carry @JSONField, which fixes each output
 * key to the capitalized field name; the setters carry none.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GlobalCreditCard implements Serializable {
	/** TAG Name */
	public static final String TAG = "GlobalCreditCard";
	/**
	 * Because the class is Serializable, Java serialization writes every field, including the card
	 * number and the verify code, separately from the JSON form.
	 */
	private static final long serialVersionUID = 1L;

	// -------- field --------
	/** 证件号码 */
	private String CertificateNO = "";

	/** 证件类型 */
	private int CertificateType = 8001;

	/** 信用卡卡号 */
	private String CreditCardNO = "";

	/** 信用卡安全码 */
	private String CreditVerifyCode = "";

	/** 到期时间 */
	private String ExpiredTime = "";

	/** 持卡人姓名 */
	private String HolderName = "";

	/** 是否国际证件 */
	private boolean IsInternationalID = false;

	/** 卡种 */
	private String PaymentCreditCardType = "";

	/**
	 * Relies on the field initializers for all of its defaults.
	 */
	public GlobalCreditCard() {

	}

	public void setCertificateNO(String certificateNO) {
		this.CertificateNO = certificateNO;
	}

	public void setCertificateType(int certificateType) {
		this.CertificateType = certificateType;
	}

	public void setCreditCardNO(String creditCardNO) {
		this.CreditCardNO = creditCardNO;
	}

	public void setCreditVerifyCode(String creditVerifyCode) {
		this.CreditVerifyCode = creditVerifyCode;
	}

	public void setExpiredTime(String expiredTime) {
		this.ExpiredTime = expiredTime;
	}

	public void setHolderName(String holderName) {
		this.HolderName = holderName;
	}

	public void setIsInternationalID(boolean isInternationalID) {
		this.IsInternationalID = isInternationalID;
	}

	public void setPaymentCreditCardType(String paymentCreditCardType) {
		this.PaymentCreditCardType = paymentCreditCardType;
	}

	@JSONField(name = "CertificateNO")
	public String getCertificateNO() {
		return CertificateNO;
	}

	@JSONField(name = "CertificateType")
	public int getCertificateType() {
		return CertificateType;
	}

	@JSONField(name = "CreditCardNO")
	public String getCreditCardNO() {
		return CreditCardNO;
	}

	@JSONField(name = "CreditVerifyCode")
	public String getCreditVerifyCode() {
		return CreditVerifyCode;
	}

	@JSONField(name = "ExpiredTime")
	public String getExpiredTime() {
		return ExpiredTime;
	}

	@JSONField(name = "HolderName")
	public String getHolderName() {
		return HolderName;
	}

	/**
	 * The getter is named isInternationalID but the setter is setIsInternationalID, so the two
	 * bean property names differ. The annotation keeps the output key as IsInternationalID either
	 * way.
	 */
	@JSONField(name = "IsInternationalID")
	public boolean isInternationalID() {
		return IsInternationalID;
	}

	@JSONField(name = "PaymentCreditCardType")
	public String getPaymentCreditCardType() {
		return PaymentCreditCardType;
	}

}
