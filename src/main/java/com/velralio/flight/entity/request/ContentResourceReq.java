/*
 * Content resource request that selects resources by product line, channel, page, position id and
 * version, all as strings.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class ContentResourceReq extends BaseFlightRequest {

	private static final long serialVersionUID = 1L;
	public String productLine; //机票
	public String channel;//安卓 iphone
	public String page;//页面
	public String positionId; //启动，首页，查航班，订单填写，支付后金刚，国际首页，国际订单填写，支付后页面，订单列表页banner
	public String version;
}
