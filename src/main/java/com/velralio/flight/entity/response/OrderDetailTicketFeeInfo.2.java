package com.velralio.flight.entity.response;

/**
 * Price and tax are strings, so they must be parsed before adding.
 */
public class OrderDetailTicketFeeInfo {

    public String ticketPrice;
    public String ticketTax;
}
