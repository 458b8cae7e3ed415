/*
 * Describes one payment product as a flat bean: bank, category and product identifiers, paired CN
 * and EN texts, send settings, and boolean switches such as needCVV2 or supportCoupon. It holds
 * values only, with no parsing, checks or derived state, and every field reads zero, false or null
 * until its setter is called.
 */
package com.velralio.flight.entity;

public class PaymentProduct {

	/**
	 * Numeric identifiers default to 0 if never set, so a real value of 0 cannot be told apart
	 * from an unset one.
	 */
	private int bankCode;
	private int bankId;
	private int categoryId;
	/**
	 * Boolean fields default to false until set, and their getters use the get prefix rather than
	 * is, so a boolean property such as enable is read through getEnable.
	 */
	private boolean enable;
	private boolean needCVV2;
	private boolean needCardholders;
	private boolean needCardholdersPhone;
	private boolean needCertificateNo;
	private boolean needPaymentPassword;
	private boolean needPhoneVerificationCode;
	/**
	 * needexpiredate keeps its all-lowercase spelling in the field, getter and setter, so
	 * bean-style property mapping sees needexpiredate, not needExpireDate.
	 */
	private boolean needexpiredate;
	private boolean outCard;
	private int pageDisplayType;
	/**
	 * Text fields come in CN and EN pairs, and each member of a pair is set on its own, so one
	 * language may be null while the other holds text.
	 */
	private String paymentNotesCN;
	private String paymentNotesEN;
	private String productCode;
	private int productId;
	private String productNameCN;
	private String productNameEN;
	private String productShortNameCN;
	private String productShortNameEN;
	private String productSubCode;
	private String promptInfoCN;
	private String promptInfoEN;
	/**
	 * sendEncodingType is a String, while sendSkipType and sendType are ints, so each needs its
	 * own kind of comparison.
	 */
	private String sendEncodingType;
	private int sendSkipType;
	private int sendType;
	/**
	 * supportCA, supportCoupon and supportPoint are independent flags; nothing here stops all
	 * three from being true at once.
	 */
	private boolean supportCA;
	private boolean supportCoupon;
	private boolean supportPoint;
	/**
	 * tagId and typeId, like the other int fields, carry no range checks, so any int, negative
	 * ones included, is stored as given.
	 */
	private int tagId;
	private int typeId;

	public int getBankCode() {
		return bankCode;
	}

	public void setBankCode(int bankCode) {
		this.bankCode = bankCode;
	}

	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public boolean getEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean getNeedCVV2() {
		return needCVV2;
	}

	public void setNeedCVV2(boolean needCVV2) {
		this.needCVV2 = needCVV2;
	}

	public boolean getNeedCardholders() {
		return needCardholders;
	}

	public void setNeedCardholders(boolean needCardholders) {
		this.needCardholders = needCardholders;
	}

	public boolean getNeedCardholdersPhone() {
		return needCardholdersPhone;
	}

	public void setNeedCardholdersPhone(boolean needCardholdersPhone) {
		this.needCardholdersPhone = needCardholdersPhone;
	}

	public boolean getNeedCertificateNo() {
		return needCertificateNo;
	}

	public void setNeedCertificateNo(boolean needCertificateNo) {
		this.needCertificateNo = needCertificateNo;
	}

	public boolean getNeedPaymentPassword() {
		return needPaymentPassword;
	}

	public void setNeedPaymentPassword(boolean needPaymentPassword) {
		this.needPaymentPassword = needPaymentPassword;
	}

	public boolean getNeedPhoneVerificationCode() {
		return needPhoneVerificationCode;
	}

	public void setNeedPhoneVerificationCode(boolean needPhoneVerificationCode) {
		this.needPhoneVerificationCode = needPhoneVerificationCode;
	}

	/**
	 * This accessor follows the field's lowercase spelling, so callers must use getNeedexpiredate
	 * and setNeedexpiredate exactly.
	 */
	public boolean getNeedexpiredate() {
		return needexpiredate;
	}

	public void setNeedexpiredate(boolean needexpiredate) {
		this.needexpiredate = needexpiredate;
	}

	public boolean getOutCard() {
		return outCard;
	}

	public void setOutCard(boolean outCard) {
		this.outCard = outCard;
	}

	public int getPageDisplayType() {
		return pageDisplayType;
	}

	public void setPageDisplayType(int pageDisplayType) {
		this.pageDisplayType = pageDisplayType;
	}

	public String getPaymentNotesCN() {
		return paymentNotesCN;
	}

	public void setPaymentNotesCN(String paymentNotesCN) {
		this.paymentNotesCN = paymentNotesCN;
	}

	public String getPaymentNotesEN() {
		return paymentNotesEN;
	}

	public void setPaymentNotesEN(String paymentNotesEN) {
		this.paymentNotesEN = paymentNotesEN;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductNameCN() {
		return productNameCN;
	}

	public void setProductNameCN(String productNameCN) {
		this.productNameCN = productNameCN;
	}

	public String getProductNameEN() {
		return productNameEN;
	}

	public void setProductNameEN(String productNameEN) {
		this.productNameEN = productNameEN;
	}

	public String getProductShortNameCN() {
		return productShortNameCN;
	}

	public void setProductShortNameCN(String productShortNameCN) {
		this.productShortNameCN = productShortNameCN;
	}

	public String getProductShortNameEN() {
		return productShortNameEN;
	}

	public void setProductShortNameEN(String productShortNameEN) {
		this.productShortNameEN = productShortNameEN;
	}

	public String getProductSubCode() {
		return productSubCode;
	}

	public void setProductSubCode(String productSubCode) {
		this.productSubCode = productSubCode;
	}

	public String getPromptInfoCN() {
		return promptInfoCN;
	}

	public void setPromptInfoCN(String promptInfoCN) {
		this.promptInfoCN = promptInfoCN;
	}

	public String getPromptInfoEN() {
		return promptInfoEN;
	}

	public void setPromptInfoEN(String promptInfoEN) {
		this.promptInfoEN = promptInfoEN;
	}

	public String getSendEncodingType() {
		return sendEncodingType;
	}

	public void setSendEncodingType(String sendEncodingType) {
		this.sendEncodingType = sendEncodingType;
	}

	public int getSendSkipType() {
		return sendSkipType;
	}

	public void setSendSkipType(int sendSkipType) {
		this.sendSkipType = sendSkipType;
	}

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	/**
	 * All three support flags are plain booleans with no link to enable; turning enable off leaves
	 * them unchanged.
	 */
	public boolean getSupportCA() {
		return supportCA;
	}

	public void setSupportCA(boolean supportCA) {
		this.supportCA = supportCA;
	}

	public boolean getSupportCoupon() {
		return supportCoupon;
	}

	public void setSupportCoupon(boolean supportCoupon) {
		this.supportCoupon = supportCoupon;
	}

	public boolean getSupportPoint() {
		return supportPoint;
	}

	public void setSupportPoint(boolean supportPoint) {
		this.supportPoint = supportPoint;
	}

	public int getTagId() {
		return tagId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	/**
	 * Accessors follow the field order above, so a new field and its getter and setter fit at the
	 * same place in both lists.
	 */
	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

}
