/*
 * Describes an insurance purchase as a holder, a product, a quantity and an effective date,
 * serialized by fastjson. The date is held as a Calendar but is read and written as a string
 * through Utils conversions, so the JSON form never carries the Calendar itself.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.Utils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 保险－类－组件
 *
 */
public class InsuranceOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 备注：保单生效日期 */
    private Calendar EffectiveTime;

    /** 备注：投保人 */
    private FlightInsuranceHolder Holder;

    /** 备注：数量 */
    private int Number;

    /** 备注：保险产品 */
    private FlightInsuranceProduct Product;

    public InsuranceOrder() {
    }

    @JSONField(name = "EffectiveTime")
    public String getEffectiveTime() {
        // Reading the date while none is set stores the current calendar instance. The getter
        // therefore has a side effect, and later reads return that same moment rather than a fresh
        // one.
        if (EffectiveTime == null) {
            EffectiveTime = CalendarUtils.getCalendarInstance();
        }
        return com.velralio.flight.utils.Utils.toJSONDate(EffectiveTime);
    }

    public void setEffectiveTime(String effectiveTime) {
        // If parsing yields null, the next getEffectiveTime call replaces it with the current
        // instance.
        Calendar cal = Utils.parseDateString2Calendar(effectiveTime);
        EffectiveTime = cal;
    }

    @JSONField(name = "Holder")
    public FlightInsuranceHolder getHolder() {
        return Holder;
    }

    public void setHolder(FlightInsuranceHolder holder) {
        this.Holder = holder;
    }

    @JSONField(name = "Number")
    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        this.Number = number;
    }

    @JSONField(name = "Product")
    public FlightInsuranceProduct getProduct() {
        return Product;
    }

    public void setProduct(FlightInsuranceProduct product) {
        this.Product = product;
    }
}
