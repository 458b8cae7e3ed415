/*
 * Passenger booking limits for a flight: adult and child counts, age range and remaining tickets
 * kept as text, flags for child, infant and certificate sales, a certificate list, and a message
 * map. Each numeric getter parses its text only when it is non-empty and all digits. Otherwise it
 * returns an open bound: Integer.MAX_VALUE for upper limits and remaining tickets,
 * Integer.MIN_VALUE for lower limits, so a missing or malformed value reads as no limit. Setters
 * store the raw text without checks.
 */
package com.velralio.flight.entity.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LimitRule implements Serializable {

    /**
     * Key constants are static but not final, so reassigning one changes it for every user of the
     * class.
     */
    public static String MAX_ADULT_NUM_ERROR = "maxAdultNum"; //成人儿童票总数不能超过 9张
    public static String MIN_ADULT_NUM_ERROR = "minAdultNum"; //必须至少有1位成人
    public static String MAX_CHILD_NUM_ERROR = "maxChildNum"; //儿童数目不能超过成人数目
    public static String MIN_CHILD_NUM_ERROR = "minChildNum"; //儿童年龄不能小于minAge
    public static String MAX_AGE_ERROR = "maxAge"; //十二岁以下乘客请选择儿童，航班不适用5岁以下的儿童乘机，选择婴儿或删除乘机人
    public static String MIN_AGE_ERROR = "minAge"; // 年龄不符，五岁以下的儿童请选择婴儿，十二岁以上的旅客请选择成人
    public static String REMAIN_TRICKET_NUM_ERROR = "remainTicketNum"; //余票不足
    public static String CANT_SALE_CHILD = "saleChild"; // 不售儿童票，本次航班不售儿童票，请选择成人票或修改搜索条件
    public static String CANT_SALE_BABY = "saleBaby"; // 不售婴儿票，本次航班不售婴儿票，请选择成人票或修改搜索条件
    public static String LIMIT_CERTICATE = "limitCertificate"; // 本次航班不限证件，请选择成人票或修改搜索条件
    public static String CERT_NUM_ERR = "certNo"; // 【证件号码格式错误】，填写XXX证件号码
    /**
     * Stays null until it is set or first read through getLimitRuleDesc.
     */
    private Map<String, String> limitRuleDesc;
    private String maxAdultNum; //成人 最大数
    private String minAdultNum; //成人 起码1

    private String maxChildNum; //儿童 最大数
    private String minChildNum; //儿童 起码0

    private String maxAge; //年龄

    /**
     * "9" gives 9, while null, "" or "9a" give Integer.MAX_VALUE. A digit string too large for
     * int, such as "3000000000", passes the check and makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getMaxAdultNum() {
        if (!TextUtils.isEmpty(maxAdultNum) && TextUtils.isDigitsOnly(maxAdultNum)) {
            return Integer.parseInt(maxAdultNum);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * "1" gives 1. Missing text gives Integer.MIN_VALUE, so any count meets the lower bound. "-1"
     * also gives MIN_VALUE because '-' is not a digit.
     */
    public int getMinAdultNum() {
        if (!TextUtils.isEmpty(minAdultNum) && TextUtils.isDigitsOnly(minAdultNum)) {
            return Integer.parseInt(minAdultNum);
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Stores the text as given. Bad text shows up only as an open bound when the getter reads it.
     */
    public void setMaxAdultNum(String maxAdultNum) {
        this.maxAdultNum = maxAdultNum;
    }

    public void setMinAdultNum(String minAdultNum) {
        this.minAdultNum = minAdultNum;
    }

    public void setMaxChildNum(String maxChildNum) {
        this.maxChildNum = maxChildNum;
    }

    public void setMinChildNum(String minChildNum) {
        this.minChildNum = minChildNum;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public void setRemainTicketNum(String remainTicketNum) {
        this.remainTicketNum = remainTicketNum;
    }

    public void setSaleChild(boolean saleChild) {
        this.saleChild = saleChild;
    }

    public void setSaleBaby(boolean saleBaby) {
        this.saleBaby = saleBaby;
    }

    public void setLimitCertificate(boolean limitCertificate) {
        this.limitCertificate = limitCertificate;
    }

    /**
     * Keeps the caller's list reference; it is not copied.
     */
    public void setCertNo(List<String> certNo) {
        this.certNo = certNo;
    }

    public void setLimitRuleDesc(Map<String, String> limitRuleDesc) {
        this.limitRuleDesc = limitRuleDesc;
    }

    /**
     * Same parsing as the adult maximum: "2" gives 2, and empty or non-digit text gives
     * Integer.MAX_VALUE.
     */
    public int getMaxChildNum() {
        if (!TextUtils.isEmpty(maxChildNum) && TextUtils.isDigitsOnly(maxChildNum)) {
            return Integer.parseInt(maxChildNum);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * "0" gives 0, while empty or non-digit text gives Integer.MIN_VALUE.
     */
    public int getMinChildNum() {
        if (!TextUtils.isEmpty(minChildNum) && TextUtils.isDigitsOnly(minChildNum)) {
            return Integer.parseInt(minChildNum);
        }

        return Integer.MIN_VALUE;
    }

    /**
     * "12" gives 12, while missing text gives Integer.MAX_VALUE, so no age is over the limit.
     */
    public int getMaxAge() {
        if (!TextUtils.isEmpty(maxAge) && TextUtils.isDigitsOnly(maxAge)) {
            return Integer.parseInt(maxAge);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Reads minAge, which is declared further down. Java lets methods use fields declared anywhere
     * in the class.
     */
    public int getMinAge() {
        if (!TextUtils.isEmpty(minAge) && TextUtils.isDigitsOnly(minAge)) {
            return Integer.parseInt(minAge);
        }

        return Integer.MIN_VALUE;
    }

    /**
     * "0" gives 0, meaning none left. Missing text gives Integer.MAX_VALUE, which reads as
     * unlimited tickets.
     */
    public int getRemainTicketNum() {
        if (!TextUtils.isEmpty(remainTicketNum) && TextUtils.isDigitsOnly(remainTicketNum)) {
            return Integer.parseInt(remainTicketNum);
        }
        return Integer.MAX_VALUE;
    }

    private String minAge;
    private String remainTicketNum; //余票数目
    /**
     * The three flags default to false when never set.
     */
    private boolean saleChild; //可售儿童
    private boolean saleBaby; //可售婴儿
    private boolean limitCertificate; //限制乘机证件
    private List<String> certNo; //服务证件



    public boolean isSaleChild() {
        return saleChild;
    }

    public boolean isSaleBaby() {
        return saleBaby;
    }

    public boolean isLimitCertificate() {
        return limitCertificate;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<String> getCertNo() {
        return certNo;
    }


    /**
     * Creates and stores an empty HashMap on first read. Entries put into the returned map are
     * seen by later reads.
     */
    public Map<String, String> getLimitRuleDesc() {
        if (limitRuleDesc == null) {
            limitRuleDesc = new HashMap<>();
        }
        return limitRuleDesc;
    }


}
