/*
 * Serializable accident-insurance text bundle: wrapper title, description title and text, a footer
 * and an int price.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class SelfSafeFly implements Serializable {

    /**
     * wapper Title：意外伤害险
     */
    public String selfSafeFlyWapperTitle;

    /**
     * 意外伤害险描述标题
     */
    public String selfSafeFlyDescTitle;


    /**
     * 意外伤害险文本
     */
    public String selfSafeFlyDesc;

    public String selfSafeFlyFooter;

    /**
     * 意外伤害险价位
     */
    public int selfSafeFlyInsurancePrice;


}
