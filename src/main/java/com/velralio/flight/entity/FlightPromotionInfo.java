/*
 * One red-packet promotion with a Chinese title, an integer amount, flags for card-only and
 * mobile-only use, and an id, all behind bean accessors.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 红包信息
 * 
 */
public class FlightPromotionInfo implements Serializable {
	/**
	 * 红包描述信息-中文
	 */
	private String TitleCn;
	/**
	 * 红包金额
	 */
	private int Amount;
	/**
	 * 是否龙卡专属红包
	 */
	private boolean IsLongCuiOnly;
	/**
	 * 是否手机专属红包
	 */
	private boolean IsMobileOnly;
	/**
	 * 红包ID
	 */
	private int PromotionID;

	/**
	 * Amount is an int, so this type cannot hold a fractional amount.
	 */
	public int getAmount() {
		return Amount;
	}

	public void setAmount(int amount) {
		Amount = amount;
	}

	/**
	 * The getter keeps the field's Is prefix and becomes isIsLongCuiOnly. Bean tools derive the
	 * property name from this getter, so renaming it changes that name.
	 */
	public boolean isIsLongCuiOnly() {
		return IsLongCuiOnly;
	}

	public void setIsLongCuiOnly(boolean isLongCuiOnly) {
		IsLongCuiOnly = isLongCuiOnly;
	}

	public boolean isIsMobileOnly() {
		return IsMobileOnly;
	}

	public void setIsMobileOnly(boolean isMobileOnly) {
		IsMobileOnly = isMobileOnly;
	}

	/**
	 * PromotionID stays 0 when unset.
	 */
	public int getPromotionID() {
		return PromotionID;
	}

	public void setPromotionID(int promotionID) {
		PromotionID = promotionID;
	}

	public String getTitleCn() {
		return TitleCn;
	}

	public void setTitleCn(String titleCn) {
		TitleCn = titleCn;
	}

}
