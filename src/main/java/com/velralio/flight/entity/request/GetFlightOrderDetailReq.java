/*
 * Request parameters for one flight order's details, identified by the order number and the user's
 * card number.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetFlightOrderDetailReq extends RequestOption {

    /**
     * 订单Id
     */
    public String OrderNo;

    /**
     * 用户CardNo
     */
    public long CardNo;
}
