/*
 * Holds the adult and child passenger counts, plus four flags for the matching add and minus
 * buttons.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

public class CtripIFlightPersonNum implements Serializable,Cloneable {

    private static final long serialVersionUID = 1L;

    public boolean adultNumAdd_button;
    public boolean adultNumMinus_button;
    public boolean childrenNumAdd_button;
    public boolean childrenNumMinus_button;

    public int adultNum;// 成人数

    public int childNum;// 儿童数

    public CtripIFlightPersonNum() {
    }

    @Override
    public CtripIFlightPersonNum clone(){
        // Every field is primitive, so the shallow copy from super.clone is fully independent.
        // null is returned only if that call throws, and implementing Cloneable prevents that.
        CtripIFlightPersonNum cfp=null;
        try {
            cfp=(CtripIFlightPersonNum)super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return cfp;
    }

}
