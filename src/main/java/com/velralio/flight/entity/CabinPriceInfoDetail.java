/*
 * Describes one cabin class in the flight detail price breakdown: its code, Chinese and English
 * names, fare price list, order key, rule number, remaining ticket count and cabin type, plus a
 * cabin name that is set separately for orders. fastjson reads the capitalised keys named on the
 * setters into these fields.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 航班详情-> 价格明细
 */
public class CabinPriceInfoDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 舱位基础价格信息
     */
    private List<FarePricesDetail> farePricesList;
    /**
     * 舱位码 B ，F
     */
    private String code;
    /**
     * 舱位名称 公务/头等舱
     */
    private String cnName;
    /**
     * 舱位名称 Business / First Class
     */
    private String enName;

    /**
     * orderKey
     */
    private String orderKey;
    /**
     * ruleNo
     */
    private String ruleNo;

    /**
     * TicketCount
     */
    private int ticketCount;

    /**
     * CabinType
     */
    private int cabinType;


    public String getOrderKey() {
        return orderKey;
    }

    @JSONField(name = "OrderKey")
    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getRuleNo() {
        return ruleNo;
    }

    @JSONField(name = "RuleNo")
    public void setRuleNo(String ruleNo) {
        this.ruleNo = ruleNo;
    }

    /**
     * ticketCount and cabinType are ints, so a record missing either key leaves the field at 0,
     * which looks the same as an explicit 0.
     */
    public int getTicketCount() {
        return ticketCount;
    }

    @JSONField(name = "TicketCount")
    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public int getCabinType() {
        return cabinType;
    }

    @JSONField(name = "CabinType")
    public void setCabinType(int cabinType) {
        this.cabinType = cabinType;
    }

    public String getCnName() {
        return cnName;
    }

    @JSONField(name = "CnName")
    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    @JSONField(name = "EnName")
    public void setEnName(String enName) {
        this.enName = enName;
    }

    public List<FarePricesDetail> getFarePricesList() {
        return farePricesList;
    }

    /**
     * The fare list is stored as given. Each entry is a FarePricesDetail that fastjson builds from
     * the FarePricesList array.
     */
    @JSONField(name = "FarePricesList")
    public void setFarePricesList(List<FarePricesDetail> farePricesList) {
        this.farePricesList = farePricesList;
    }

    public String getCode() {
        return code;
    }

    @JSONField(name = "Code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 订单仓位名称
     */
    private String CabinName;


    public String getCabinName() {
        return CabinName;
    }

    /**
     * Unlike every other setter here, this one declares no JSONField name, so fastjson maps it
     * under the default property name derived from setCabinName.
     */
    public void setCabinName(String cabinName) {
        CabinName = cabinName;
    }


}
