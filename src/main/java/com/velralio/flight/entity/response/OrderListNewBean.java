/*
 * Order-list response with an error flag and details, a total order count, and the orders
 * returned. totalCount is a separate value from the size of orders.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class OrderListNewBean {
    public boolean IsError;

    public String ErrorCode;

    public String ErrorMessage;

    public int totalCount;

    public ArrayList<OrderListNewItem> orders;
}
