/*
 * Names one flight within an order-list segment by display name and flight number.
 */
package com.velralio.flight.entity.response;

public class OrderListNewItemFlight {
    public String flightName;

    public String flightNumber;
}
