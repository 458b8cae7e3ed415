/*
 * Request parameters for a paged query of orders created in a time window; here CardNo is a String
 * and the paging numbers are nullable Integers.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class OrderQueryReq extends RequestOption {

    public String StartCreateOrderTime;
    public String EndCreateOrderTime;
    public Integer PageNumber;
    public Integer PageCount;
    public String CardNo;
}
