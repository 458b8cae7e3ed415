/*
 * Carries a saved payment card as public fields, each exposed to fastjson through a getter
 * annotated with a key equal to the field name. toString renders the whole object as JSON through
 * fastjson. convertToGlobalCreditCard copies the card into a GlobalCreditCard, translating the
 * certificate type code and joining the expiry into one string.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 信用卡（融合）
 * 
 */
public class CreditCardInfo implements Serializable {
	public final static String TAG = CreditCardInfo.class.getSimpleName();
	private static final long serialVersionUID = 1L;
	/**
	 * Id and the card number field below default to 0, so an unset value reads as 0 rather than
	 * null.
	 */
	public long Id = 0;
	public long ElongCardNo = 0;
	/**
	 * Must be non-null before convertToGlobalCreditCard runs, because that method reads its Name.
	 */
	public CreditCardType CreditCardType;
	public String CreditCardNumber;
	public String HolderName;
	public int CertificateType;
	public String VerifyCode;

	public String CertificateNumber;
	
	
	public int CardHistoryType;
	
	
	public int BankCardType;
	public int ExpireYear;
	public int ExpireMonth;
	
	public boolean IsOverdue;

	public String Mobile;

	@JSONField(name = "CardHistoryType")
	public int getCardHistoryType()
	{
		return CardHistoryType;
	}
	
	@JSONField(name = "BankCardType")
	public int getBankCardType()
	{
		return BankCardType;
	}
	

	@JSONField(name = "Id")
	public long getId() {
		return Id;
	}

	/**
	 * Id is the only field with a setter; the other fields are public and are assigned directly.
	 */
	@JSONField(name = "Id")
	public void setId(long Id) {
		this.Id = Id;
	}

	@JSONField(name = "ElongCardNo")
	public long getElongCardNo() {
		return ElongCardNo;
	}

	@JSONField(name = "CreditCardType")
	public CreditCardType getCreditCardType() {
		return CreditCardType;
	}

	@JSONField(name = "CreditCardNumber")
	public String getCreditCardNumber() {
		return CreditCardNumber;
	}

	@JSONField(name = "HolderName")
	public String getHolderName() {
		return HolderName;
	}

	@JSONField(name = "VerifyCode")
	public String getVerifyCode() {
		return VerifyCode;
	}

	@JSONField(name = "CertificateType")
	public int getCertificateType() {
		return CertificateType;
	}
	
	@JSONField(name = "CertificateNumber")
	public String getCertificateNumber() {
		return CertificateNumber;
	}


	@JSONField(name = "ExpireYear")
	public int getExpireYear() {
		return ExpireYear;
	}
	
	
	@JSONField(name = "ExpireMonth")
	public int getExpireMonth() {
		return ExpireMonth;
	}
	
	

	@JSONField(name = "IsOverdue")
	public boolean isIsOverdue() {
		return IsOverdue;
	}
	

	@JSONField(name = "Mobile")
	public String getMobile() {
		return Mobile;
	}



	@Override
	public String toString()
	{
		return JSON.toJSONString(this);
	}
	
	@JSONField(serialize=false)
	public GlobalCreditCard convertToGlobalCreditCard()
	{
		GlobalCreditCard globalCard = new GlobalCreditCard();
		globalCard.setCertificateNO(CertificateNumber);
		globalCard.setCertificateType(getGlobalCertificateType(CertificateType));
		globalCard.setCreditCardNO(CreditCardNumber);
		globalCard.setCreditVerifyCode(VerifyCode);
		// Year and month are joined without padding: ExpireYear 30 and ExpireMonth 7 give "30-7",
		// and unset fields give "0-0".
		globalCard.setExpiredTime(ExpireYear + "-" + ExpireMonth);
		globalCard.setHolderName(HolderName);
		globalCard.setPaymentCreditCardType(CreditCardType.Name);
		return globalCard;
	}
	
	@JSONField(serialize=false)
	private int getGlobalCertificateType(int certificateType){
		// Only 0 and 4 have their own codes: 0 gives 8001, 4 gives 8002, and any other value, such
		// as 1, falls back to 8020.
		if (certificateType == 0) {
			return 8001;
		} else if (certificateType == 4) {
			return 8002;
		}
		return 8020;
	}
}
