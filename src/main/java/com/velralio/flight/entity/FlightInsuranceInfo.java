/*
 * Serializable insurance product offered with a flight: its name, title, description, detail page,
 * type and price, plus checked, binded and default-selected flags with a tip for each state. Only
 * price, type, detail page and description have getters; the other public fields are read
 * directly.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 保险产品信息
 */
public class FlightInsuranceInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String productName; //产品名称
    public String insuranceTitle;
    public String insureProductDetail; //产品说明
    public String insureH5Url; //详情页地址
    public String typeId;
    public int insuranceType; //0 延误险，2 意外险
    public int price;
    public boolean checked;
    public boolean binded;
    public boolean specialChecked; //默认选中
    public String specialTipOnChecked;
    public String specialTipOnUnChecked;

    public int getPrice() {
        return price;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public String getInsureH5Url() {
        return insureH5Url;
    }

    public String getInsureProductDetail() {
        return insureProductDetail;
    }
}
