/*
 * Public-field description of one chosen flight: its cities, booking class, carrier, number and
 * date, its own pid and encrypted string, and its sale type.
 */
package com.velralio.flight.entity;

/**
 * @describe：指定航班
 */
public class SpecificFlight {

    public String departCity;
    public String arriveCity;
    public String bookingClass;
    public String carrier;
    public String flightNumber;
    public String departDate;
    // pid和encryptString ≠ 消息传递的pid和encryptString
    public String pid;
    public String encryptstring;

    public int saleType;// 3.飞常悦、2.同舱特价、1.保险产品
}
