/*
 * Response carrying a payment trade number, amount, notify address, creation and cancel times, and
 * error fields.
 */
package com.velralio.flight.entity.request;

public class GetFlightPayToken4CtripResp {

    public String ErrorCode;

    public String ErrorMessage;

    public boolean IsError;

    public String cancelTime;

    public String createTime;

    public String notifyUrl;

    public double payAmount;

    public String tradeNo;
}
