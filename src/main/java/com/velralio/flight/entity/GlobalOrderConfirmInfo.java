package com.velralio.flight.entity;

import java.util.ArrayList;

/**
 * Unlike most entities here, this is not Serializable. passengers is null until assigned.
 */
public class GlobalOrderConfirmInfo {

    // 乘机人
    public ArrayList<String> passengers;

    // 出发时间
    public String goTime;

    // 回程时间
    public String returnTime;

    // 是否单程
    public boolean isOneWay;

    // 去程航班号
    public String goFlightNumber;

    // 回程航班号
    public String returnFlightNumber;

    // 出发城市
    public String departCity;

    // 到达城市
    public String arriveCity;

    // 去程日期
    public String goDate;

    // 回程日期
    public String returnDate;

}
