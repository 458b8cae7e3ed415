package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class CityListReq extends BaseFlightRequest{
	/**热门城市和card ID之前的所有城市,JunCard-可见，对应常旅中的推荐的航空代码*/
//	CardNo 推荐航空
//	JunCard-可见 对应常旅中的JUN
	public int Type;
	/**
	 * A boxed Long, so it stays null unless it is set.
	 */
	public Long Version;
	/*
	 * （Type 代表 CardNo） 降级处理为type ==0 传空 传出 LI字母对应的热门城市列表
	 */
}
