/*
 * Paged passenger list request. CustomerType filters the list: 0 for all, 1 for adults, 2 for
 * children.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetCustomerListReq extends BaseFlightRequest{
	/*登录用户的CardNo*/
	public long CardNo;
    /*分页后显示的页码*/
    public int PageIndex; 
    /*分页后分页的大小*/
    public int PageSize;
    /*类型，0全部，1成人,2儿童*/
    public int CustomerType;
}
