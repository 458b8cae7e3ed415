package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

// 返回单程，往返和联程
public class GetOrderListNewReq extends BaseFlightRequest {
	public String cardNo; // 一定为登录后cardNo
	/**
	 * pageSize and pageNo together select the page. Both are 0 unless set.
	 */
	public int pageSize;//分页尺寸
	public int pageNo; //选择第几页
	public int type;//此字段为旧版本的shippingType，目前所有的焦点子订单都是type =2，保险是3，酒店为1，机票为0
	public int subType;  //焦点子订单类型 0，1：此字段为旧版本的orderType
}
