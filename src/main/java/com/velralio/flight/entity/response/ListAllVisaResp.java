/*
 * Visa tips split into two region lists, each reusing the dashboard tip type.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class ListAllVisaResp {
    /**
     * 签证国地区 1
     */
    public ArrayList<FlightInfoDashboardTip> book1;
    /**
     * 签证国地区 2
     */
    public ArrayList<FlightInfoDashboardTip> book2;
}
