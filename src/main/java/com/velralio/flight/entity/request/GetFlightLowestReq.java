package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * goOrBack uses 0 for one-way and 1 for round trip. tripType uses the reverse: 0 for round trip
 * and 1 for one-way.
 */
public class GetFlightLowestReq extends BaseFlightRequest {
    /** 起飞城市三字码 */
    public String departCity;

    /** 到达城市三字码 */
    public String arriveCity;

    /** 开始日历起始日期 yyyy-MM-dd */
    public String startDate;

    /** 开始日历结束日期 yyyy-MM-dd */
    public String endDate;

    /** 出发日期 yyyy-MM-dd */
    public String flightDate;

    /** 单程往返 0 单程 1 往返 */
    public int goOrBack;

    /**
     * 国内出发地占位传输
     */
    public String issueCityName;

    /**
     * 0 往返 1单程 -1 多程
     */
    public String tripType;
}
