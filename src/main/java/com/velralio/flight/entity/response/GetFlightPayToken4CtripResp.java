/*
 * Payment data returned for an order: amount, times, description, trade number, receiving company,
 * notify address and a split flag, plus error fields.
 */
package com.velralio.flight.entity.response;

public class GetFlightPayToken4CtripResp {

    /**
     * A double, so amounts are binary floating point rather than exact decimals.
     */
    public double payAmount;
    public String cancelTime;
    public String createTime;
    public String payDesc;
    public String tradeNo;
    public String receiveCompany;
    public String notifyUrl;
    public boolean split;

    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
}
