package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class PolicyRulesReq extends BaseFlightRequest {

    public static final int POLICYRULE_POPWINDOW = 0;

    public static final int POLICYRULE_DEP = 1;// 退改签点击去 航段

    public static final int POLICYRULE_ARR = 2;// 退改签点击回 航段

    public String flightCabinExt; // 切片条件，格式：{ FlightCabinExt = 5EY;5EY;B';C'

    /**
     * Takes one of the POLICYRULE_ constants: 0 for the popup, 1 for the outbound leg, 2 for the
     * return leg.
     */
    public int option; // 选项 0 详情弹框入口 1 查看退改签点击去 航段 2 查看退改签点击回
                       // 航段

}
