package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class PaymentDetails implements Serializable {
    public String PayOperate;//PaymentDetails.PayOperate 支付操作 string $...
    public String PayType;//PaymentDetails.PayType 支付方式 string $...
    /**
     * The fee in ServicePrice is held apart from PaymentPrice; this class never combines the two.
     */
    public double PaymentPrice;//PaymentDetails.PaymentPrice 支付金额 number $decimal
    public double ServicePrice;//PaymentDetails.ServicePrice 支付手续费 number $decimal
    public int Status;//PaymentDetails.Status 支付状态 integer $int32
    public String StatusName;//PaymentDetails.StatusName 支付状态名称 string $...
}
