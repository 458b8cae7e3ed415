/*
 * Request parameters for one page of a user's flight orders, limited to a refresh window given as
 * StartTime and EndTime strings.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetFlightOrderList4CtripReq extends RequestOption {

    /**
     * 用户CardNo
     */
    public long CardNo;

    /**
     * 数据刷新开始时间
     */
    public String StartTime;

    /**
     * 数据刷新结束时间
     */
    public String EndTime;

    /**
     * 分页索引
     */
    public int PageIndex;

    /**
     * 每页条数
     */
    public int PageSize;
}
