/*
 * Result of the coupon claim request: error code, error message and error flag.
 */
package com.velralio.flight.entity.response;

public class CouponsReceivedResp {
    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
}
