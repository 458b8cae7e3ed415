/*
 * Serializable ticket age restriction: a minimum and a maximum age, each with its own int type
 * code, and a count. Every field is a private int behind a plain getter and setter with no checks,
 * so an unset field reads 0 and nothing keeps minAge at or below maxAge.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class AgeRange implements Serializable {

    /**
     * 机票最低年龄
     */
    private int minAge;

    /**
     * 机票最低年龄类型
     */
    private int minAgeType;


    /**
     * 机票最高年龄
     */
    private int maxAge;


    /**
     * 机票最高年龄类型
     */
    private int maxAgeType;

    /**
     * 机票年龄限制数量
     */
    private int amount;

    public int getMinAge() {
        return this.minAge;
    }

    public void setMinAge(int value) {
        this.minAge = value;
    }


    public int getMinAgeType() {
        return this.minAgeType;
    }

    public void setMinAgeType(int value) {
        this.minAgeType = value;
    }


    public int getMaxAge() {
        return this.maxAge;
    }

    public void setMaxAge(int value) {
        this.maxAge = value;
    }


    public int getMaxAgeType() {
        return this.maxAgeType;
    }

    public void setMaxAgeType(int value) {
        this.maxAgeType = value;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int value) {
        this.amount = value;
    }
}
