/*
 * Keeps the order id in its field and also puts it into the BaseMap under "orderId".
 */
package com.velralio.flight.entity;

public class RefundH5 extends BaseMap{

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
        put("orderId", orderId);
    }

}
