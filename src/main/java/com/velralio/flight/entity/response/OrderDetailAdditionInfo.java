/*
 * One add-on line of an order: product name, type, id, count, price, vip orders, travelers and
 * segment type. Sorting orders lines by productType, whose constants run from 1 to 5.
 */
package com.velralio.flight.entity.response;

import android.support.annotation.NonNull;

public class OrderDetailAdditionInfo implements Comparable<OrderDetailAdditionInfo> {
    public static final int LOUNG_TYPE = 1;
    public static final int HOTEL_TYPE = 2;
    public static final int MEAL_TYPE = 3;
    public static final int TRANSFER_TYPE = 4;
    public static final int CASH_RED_TYPE = 5;


    public String price;
    public String vipOrders;
    public String productName;
    public String orderId;
    public String productCount;
    public int productType;
    public String productId;
    public String travels;//旅客
    public int segmentType;

    /**
     * Returns the difference of the two types. For example, 2 minus 4 is -2, so type 2 sorts
     * first, and equal types give 0. For the constants 1 to 5 the subtraction cannot overflow.
     */
    @Override
    public int compareTo(@NonNull OrderDetailAdditionInfo another) {
        return productType - another.productType;
    }
}
