/*
 * Holds a single voucher code; the order request sends lists of these.
 */
package com.velralio.flight.entity.global.response;

public class Voucher {
    /**
     * 机票券的code
     */
    public String code;
}
