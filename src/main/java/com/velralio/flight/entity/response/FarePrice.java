/*
 * Serializable fare entry pairing a double amount with int codes for passenger type and price
 * type, each behind a plain getter and setter. Unset fields read 0, and the setters accept any
 * value without checks.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class FarePrice implements Serializable {

    /**
     * 机票订单详情：机票价格
     */
    private double amount;


    /**
     * 机票订单详情：乘客类型
     */
    private int passengerType;

    /**
     * 机票订单详情：票价所属类型
     */
    private int priceType;


    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double value) {
        this.amount = value;
    }


    public int getPassengerType() {
        return this.passengerType;
    }

    public void setPassengerType(int value) {
        this.passengerType = value;
    }


    public int getPriceType() {
        return this.priceType;
    }

    public void setPriceType(int value) {
        this.priceType = value;
    }

}
