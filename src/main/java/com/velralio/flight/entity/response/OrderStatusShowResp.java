/*
 * Response carrying an error flag, message and code, plus the recent flight order's status text.
 */
package com.velralio.flight.entity.response;

public class OrderStatusShowResp {
    public boolean IsError;
    public String ErrorMessage;
    public String ErrorCode;
    public RecentFlightOrderInfo flightInfo;
}
