/*
 * Describes a flight coupon account as five plain fields with get/set pairs and no JSON
 * annotations.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 优惠券信息
 * 
 */
public class FlightCouponInfo implements Serializable{
	/**
	 * The amount is an int, so the balance holds whole units only and a fractional amount cannot
	 * be stored.
	 */
	private int Amount;//账户可用余额
	private boolean IsLongCuiOnly;//是否接受长催代预定
	private boolean IsMobileOnly;//是否接受手机客户端
	/**
	 * Both ids default to 0 until they are set.
	 */
	private int PromotionID;//优惠券活动类型ID
	private int PromotionTypeID;//活动内容Id
	

	public int getAmount() {
		return Amount;
	}

	public void setAmount(int amount) {
		Amount = amount;
	}

	public boolean getIsLongCuiOnly() {
		return IsLongCuiOnly;
	}
	
	public void setIsLongCuiOnly(boolean isLongCuiOnly) {
		IsLongCuiOnly = isLongCuiOnly;
	}
	
	public boolean getIsMobileOnly() {
		return IsMobileOnly;
	}
	
	public void setIsMobileOnly(boolean isMobileOnly) {
		IsMobileOnly = isMobileOnly;
	}
	
	public int getPromotionID() {
		return PromotionID;
	}
	
	public void setPromotionID(int promotionID) {
		PromotionID = promotionID;
	}
	
	public int getPromotionTypeID() {
		return PromotionTypeID;
	}
	
	public void setPromotionTypeID(int promotionTypeID) {
		PromotionTypeID = promotionTypeID;
	}

}
