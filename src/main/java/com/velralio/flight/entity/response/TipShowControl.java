/*
 * Wraps one int display flag; unlike its neighbours it is not Serializable.
 */
package com.velralio.flight.entity.response;

public class TipShowControl {
    //乘机人手机号缺少提醒：0：不展示，1：展示
    public int isShowPassengerPhoneMissTip;
}
