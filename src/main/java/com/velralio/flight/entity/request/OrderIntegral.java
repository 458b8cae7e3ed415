package com.velralio.flight.entity.request;

/**
 * price is preformatted text with a currency sign, while value is a plain int.
 */
public class OrderIntegral {

    /**
     * desc :
     * name : 免费酒店房券
     * price : ¥360.00
     * simpleDesc : 酒店房券
     * value : 2
     */

    public String desc;
    public String name;
    public String price;
    public String simpleDesc;
    public int value;
}
