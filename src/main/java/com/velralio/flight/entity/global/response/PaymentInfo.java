/*
 * Payment state of an order: whether paying may continue, plus the list of individual
 * PaymentDetails entries.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;
import java.util.List;

public class PaymentInfo implements Serializable {
    public boolean IsAllowContinuePay;//PaymentInfo.IsAllowContinuePay 是否允许继续支付 boolean
    public List<PaymentDetails> PaymentDetails;//PaymentInfo.PaymentDetails 支付信息列表  ref(PaymentDetails)
}
