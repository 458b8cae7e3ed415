/*
 * Carries a pop-up template's settings as text: identity, merged sale and time-control info, three
 * booking lead pairs (default, before check-in, after check-in), and two rich-text notices. Each
 * lead pair splits a day value from a value held in the matching Mins field. Every field is a
 * public String, and every accessor only copies the reference, with no parsing, trimming or null
 * checks, so direct field access and the getters and setters always agree.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and older serialized copies no longer read back.
 */
public class TemplatePopUpDTO implements Serializable  {

//模板弹窗Id
	public String templatePopUpId;

	//模板弹窗名
	public String templatePopUpName;

	//销售信息融合
	public String saleInfo;

	//时间控制信息融合
	public String timeControlInfo;

	//默认提前预定日期
	public String timeControlDefault;

	//默认提前预定小时数
	public String timeControlDefaultMins;

	//入住时间提前预定日期
	public String timeControlBefor;

	//入住时间提前预定小时
	public String timeControlBeforMins;

	//入住时间之后预定日期
	public String timeControlAfter;

	//入住时间之后预定小时
	public String timeControlAfterMins;

	//购买须知图文
	public String buyInfo;

	//预定提醒图文
	public String remindInfo;

    /**模板弹窗Id
     * @return
     */
    public String getTemplatePopUpId() {
        // Null until a setter or a direct field write assigns a value.
        return templatePopUpId;
    }

    /**模板弹窗Id
     * @param templatePopUpId
     */
    public void setTemplatePopUpId(String templatePopUpId) {
        this.templatePopUpId = templatePopUpId;
    }

    /**模板弹窗名
     * @return
     */
    public String getTemplatePopUpName() {
        return templatePopUpName;
    }

    /**模板弹窗名
     * @param templatePopUpName
     */
    public void setTemplatePopUpName(String templatePopUpName) {
        this.templatePopUpName = templatePopUpName;
    }

    /**销售信息融合
     * @return
     */
    public String getSaleInfo() {
        return saleInfo;
    }

    /**销售信息融合
     * @param saleInfo
     */
    public void setSaleInfo(String saleInfo) {
        // Merged sale info is one opaque string; this class never splits it.
        this.saleInfo = saleInfo;
    }

    /**时间控制信息融合
     * @return
     */
    public String getTimeControlInfo() {
        return timeControlInfo;
    }

    /**时间控制信息融合
     * @param timeControlInfo
     */
    public void setTimeControlInfo(String timeControlInfo) {
        this.timeControlInfo = timeControlInfo;
    }

    /**默认提前预定日期
     * @return
     */
    public String getTimeControlDefault() {
        // Pairs with timeControlDefaultMins; both stay strings, so the caller must parse them
        // before any date arithmetic.
        return timeControlDefault;
    }

    /**默认提前预定日期
     * @param timeControlDefault
     */
    public void setTimeControlDefault(String timeControlDefault) {
        // Stores any text, null or non-numeric included; no range check is made.
        this.timeControlDefault = timeControlDefault;
    }

    /**默认提前预定小时数
     * @return
     */
    public String getTimeControlDefaultMins() {
        return timeControlDefaultMins;
    }

    /**默认提前预定小时数
     * @param timeControlDefaultMins
     */
    public void setTimeControlDefaultMins(String timeControlDefaultMins) {
        this.timeControlDefaultMins = timeControlDefaultMins;
    }

    /**入住时间提前预定日期
     * @return
     */
    public String getTimeControlBefor() {
        return timeControlBefor;
    }

    /**入住时间提前预定日期
     * @param timeControlBefor
     */
    public void setTimeControlBefor(String timeControlBefor) {
        // Same day-and-Mins pairing as the default lead, applied before check-in.
        this.timeControlBefor = timeControlBefor;
    }

    /**入住时间提前预定小时
     * @return
     */
    public String getTimeControlBeforMins() {
        return timeControlBeforMins;
    }

    /**入住时间提前预定小时
     * @param timeControlBeforMins
     */
    public void setTimeControlBeforMins(String timeControlBeforMins) {
        this.timeControlBeforMins = timeControlBeforMins;
    }

    /**入住时间之后预定日期
     * @return
     */
    public String getTimeControlAfter() {
        return timeControlAfter;
    }

    /**入住时间之后预定日期
     * @param timeControlAfter
     */
    public void setTimeControlAfter(String timeControlAfter) {
        // Same pairing again, for booking after check-in.
        this.timeControlAfter = timeControlAfter;
    }

    /**入住时间之后预定小时
     * @return
     */
    public String getTimeControlAfterMins() {
        return timeControlAfterMins;
    }

    /**入住时间之后预定小时
     * @param timeControlAfterMins
     */
    public void setTimeControlAfterMins(String timeControlAfterMins) {
        this.timeControlAfterMins = timeControlAfterMins;
    }

    /**购买须知图文
     * @return
     */
    public String getBuyInfo() {
        // Rich text is returned unchanged; no escaping or formatting happens here.
        return buyInfo;
    }

    /**购买须知图文
     * @param buyInfo
     */
    public void setBuyInfo(String buyInfo) {
        this.buyInfo = buyInfo;
    }

    /**预定提醒图文
     * @return
     */
    public String getRemindInfo() {
        return remindInfo;
    }

    /**预定提醒图文
     * @param remindInfo
     */
    public void setRemindInfo(String remindInfo) {
        this.remindInfo = remindInfo;
    }
}
