/*
 * Holds the status text shown for a user's recent flight order.
 */
package com.velralio.flight.entity.response;

public class RecentFlightOrderInfo {
    public String orderStatusShow;
}
