/*
 * Holds the texts and switches a product template shows: names and a logo address, three
 * booking-guide texts, a trigger icon and text, and labels for cancellation, head count and
 * real-name checks. It also holds a cancellation alert, the traveller limit and a traveller-first
 * caption. All are public Strings, and each getter and setter only passes the reference through,
 * so direct field access and the accessors always see the same value.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the field set changes the derived
 * version and breaks reading older serialized copies.
 */
public class TemplateShowDTO implements Serializable  {

//模板展示Id
	public String templateShowId;

	//模板展示控制名
	public String templateShowName;

	//模板Logo地址
	public String tagImg;

	//模板名
	public String showName;

	//模板指南
	public String book1Guide;

	//触发条件显示图标
	public String triggerIcon;

	//触发条件显示文字
	public String triggerInfo;

	//退改标签显示文字
	public String cancelPoint;

	//人头数标签显示文字
	public String maxNumPoint;

	//实名标签显示控制
	public String checkedPoint;

	//退改提醒显示文字
	public String cancelAlert;

	//最大出行人数
	public String personCount;

	//入住预订控制信息
	public String book2Guide;

	//离店预订控制信息
	public String book3Guide;

	//出行人首先图示文字
	public String passengerFirst;

    /**
     * 模板展示Id
     */
    public String getTemplateShowId() {
        // Returns null until a setter or direct write assigns a value.
        return templateShowId;
    }

    /**
     * 模板展示Id
     */
    public void setTemplateShowId(String templateShowId) {
        this.templateShowId = templateShowId;
    }

    /**
     * 模板展示控制名
     */
    public String getTemplateShowName() {
        return templateShowName;
    }

    /**
     * 模板展示控制名
     */
    public void setTemplateShowName(String templateShowName) {
        this.templateShowName = templateShowName;
    }

    /**
     * 模板Logo地址
     */
    public String getTagImg() {
        return tagImg;
    }

    /**
     * 模板Logo地址
     */
    public void setTagImg(String tagImg) {
        // Stores the logo address unchanged; no URL validation happens here.
        this.tagImg = tagImg;
    }

    /**
     * 模板名
     */
    public String getShowName() {
        return showName;
    }

    /**
     * 模板名
     */
    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * 模板指南
     */
    public String getBook1Guide() {
        return book1Guide;
    }

    /**
     * 模板指南
     */
    public void setBook1Guide(String book1Guide) {
        // book1Guide, book2Guide and book3Guide are independent texts; nothing in this class links
        // or orders them.
        this.book1Guide = book1Guide;
    }

    /**
     * 触发条件显示图标
     */
    public String getTriggerIcon() {
        return triggerIcon;
    }

    /**
     * 触发条件显示图标
     */
    public void setTriggerIcon(String triggerIcon) {
        this.triggerIcon = triggerIcon;
    }

    /**
     * 触发条件显示文字
     */
    public String getTriggerInfo() {
        return triggerInfo;
    }

    /**
     * 触发条件显示文字
     */
    public void setTriggerInfo(String triggerInfo) {
        this.triggerInfo = triggerInfo;
    }

    /**
     * 退改标签显示文字
     */
    public String getCancelPoint() {
        return cancelPoint;
    }

    /**
     * 退改标签显示文字
     */
    public void setCancelPoint(String cancelPoint) {
        this.cancelPoint = cancelPoint;
    }

    /**
     * 人头数标签显示文字
     */
    public String getMaxNumPoint() {
        return maxNumPoint;
    }

    /**
     * 人头数标签显示文字
     */
    public void setMaxNumPoint(String maxNumPoint) {
        this.maxNumPoint = maxNumPoint;
    }

    /**
     * 实名标签显示控制
     */
    public String getCheckedPoint() {
        // This display switch is text, not a boolean, so callers compare its string value; null is
        // stored as is.
        return checkedPoint;
    }

    /**
     * 实名标签显示控制
     */
    public void setCheckedPoint(String checkedPoint) {
        this.checkedPoint = checkedPoint;
    }

    /**
     * 退改提醒显示文字
     */
    public String getCancelAlert() {
        return cancelAlert;
    }

    /**
     * 退改提醒显示文字
     */
    public void setCancelAlert(String cancelAlert) {
        this.cancelAlert = cancelAlert;
    }

    /**
     * 最大出行人数
     */
    public String getPersonCount() {
        // The traveller limit is text; Integer.parseInt on it throws NumberFormatException for
        // null or non-numeric values, so guard before arithmetic.
        return personCount;
    }

    /**
     * 最大出行人数
     */
    public void setPersonCount(String personCount) {
        // Nothing ties this value to maxNumPoint, so the label text and the limit can differ.
        this.personCount = personCount;
    }

    /**
     * 入住预订控制信息
     */
    public String getBook2Guide() {
        return book2Guide;
    }

    /**
     * 入住预订控制信息
     */
    public void setBook2Guide(String book2Guide) {
        this.book2Guide = book2Guide;
    }

    /**
     * 离店预订控制信息
     */
    public String getBook3Guide() {
        return book3Guide;
    }

    /**
     * 离店预订控制信息
     */
    public void setBook3Guide(String book3Guide) {
        this.book3Guide = book3Guide;
    }

    /**
     * 出行人首先图示文字
     */
    public String getPassengerFirst() {
        return passengerFirst;
    }

    /**
     * 出行人首先图示文字
     */
    public void setPassengerFirst(String passengerFirst) {
        this.passengerFirst = passengerFirst;
    }
}
