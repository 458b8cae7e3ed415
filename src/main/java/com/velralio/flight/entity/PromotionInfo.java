/*
 * Holds one promotion's id, Chinese and English titles, type id, usable amount categories, order
 * source id and member level, filled in by fastjson. Each setter is annotated with the capitalised
 * key it reads, such as PromotionId, so the JSON names differ from the camelCase fields. The
 * getters carry no such annotation.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PromotionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 活动Id
	 */
	private long promotionId;

	/**
	 * 中文标题
	 */
	private String promotionTitleCn;

	/**
	 * 英文标题
	 */
	private String promotionTitleEn;

	/**
	 * 营销类型Id
	 */
	private long promotionTypeId;

	/**
	 * 可用消费类别
	 */
	private String availableAmounts;

	/**
	 * 订单来源Id
	 */
	private String orderFromId;

	/**
	 * 会员等级
	 */
	private String elongMemberLevel;

	public long getPromotionId() {
		return promotionId;
	}

	/**
	 * Maps the JSON key PromotionId onto this long. If that key is missing, the field keeps its
	 * default of 0.
	 */
	@JSONField(name = "PromotionId")
	public void setPromotionId(long promotionId) {
		this.promotionId = promotionId;
	}

	public String getPromotionTitleCn() {
		return promotionTitleCn;
	}

	@JSONField(name = "PromotionTitleCn")
	public void setPromotionTitleCn(String promotionTitleCn) {
		this.promotionTitleCn = promotionTitleCn;
	}

	public String getPromotionTitleEn() {
		return promotionTitleEn;
	}

	@JSONField(name = "PromotionTitleEn")
	public void setPromotionTitleEn(String promotionTitleEn) {
		this.promotionTitleEn = promotionTitleEn;
	}

	public long getPromotionTypeId() {
		return promotionTypeId;
	}

	@JSONField(name = "PromotionTypeId")
	public void setPromotionTypeId(long promotionTypeId) {
		this.promotionTypeId = promotionTypeId;
	}

	public String getAvailableAmounts() {
		return availableAmounts;
	}

	/**
	 * Kept as a single string; nothing here splits or parses it.
	 */
	@JSONField(name = "AvailableAmounts")
	public void setAvailableAmounts(String availableAmounts) {
		this.availableAmounts = availableAmounts;
	}

	public String getOrderFromId() {
		return orderFromId;
	}

	@JSONField(name = "OrderFromId")
	public void setOrderFromId(String orderFromId) {
		this.orderFromId = orderFromId;
	}

	public String getElongMemberLevel() {
		return elongMemberLevel;
	}

	@JSONField(name = "ElongMemberLevel")
	public void setElongMemberLevel(String elongMemberLevel) {
		this.elongMemberLevel = elongMemberLevel;
	}

}
