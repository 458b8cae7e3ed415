/*
 * Serializable bean pairing an integer passenger type with an AgeRange; an unset type reads as 0
 * and an unset range as null.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * 乘机人类
 */
public class PassengerInfo implements Serializable{
    /*int 	yes	 乘客类型*/
    private int passengerType;
    /*年龄范围*/
    private AgeRange ageRange;
    public int getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }
    public AgeRange getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(AgeRange ageRange) {
        this.ageRange = ageRange;
    }


}
