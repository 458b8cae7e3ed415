/*
 * A passenger of an order: name, type, certificate, birthday, phone, sex, list of add-on products
 * and the lounge discount flag. All fields are public, and the getters read four of them. The int
 * codes default to 0, which stands for adult and male when nothing is assigned.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 下单乘机人
 */
public class OrderPassenger implements Serializable {
    public String name;
    public int passengerType; // 0 成人，1 儿童
    public String certificateType;
    public String certificateNumber;
    public String birthday;
    public String mobilePhone;
    public int sex; // 0 男，1 女
    public List<PassengerAugmentedProductInfo> passengerAugmentedProductInfos;
    public boolean suited; // 是否适用贵宾厅优惠

    public String getName() {
        return name;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public List<PassengerAugmentedProductInfo> getPassengerAugmentedProductInfos() {
        return passengerAugmentedProductInfos;
    }

    public boolean isSuited() {
        return suited;
    }
}
