/*
 * Carries the status, price and refund data for one ticket held by a passenger.
 */
package com.velralio.flight.entity.response;

public class OrderDetailPassengerTicket {

    /**
     * A separate field from ticketNo below, which holds the ticket number itself.
     */
    public String ticketId;

    //票号
    public String ticketNo;

    //改签产生的新票号
    public String changedTicketNo;
    //票面状态
    public String ticketStatus;

    //票状态描述
    public String ticketStatusDesc;

    //票面金额
    public String ticketTotalPrice;

    public String ticketChannel;

    //该票是否可以退票(0:不可退票，1:可以退票)
    public int refundAble;

    //退票费率
    public String ticketRefundRate;

    //退票费
    public String ticketRefundFee;

    //是否支持退保
    public int isAllowRefund;

    //售后状态
    public int ticketAfterSalesStatus;
}
