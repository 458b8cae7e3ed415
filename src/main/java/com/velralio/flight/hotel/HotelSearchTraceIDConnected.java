/*
 * Enum that gives each hotel entry point a trace entrance id and an activity id; every constant
 * passes "" as its activity id. Entrance ids are not unique: several pairs share one, for example
 * "messagebox", "straypost_detail", "today_hdetail" and "untrip_hdetail", so an entrance id string
 * can't be mapped back to a single constant. Both fields have public setters, and each enum
 * constant is a single shared instance, so a change made through a setter is seen by every user of
 * that constant.
 */
package com.velralio.flight.hotel;

/**
 * TraceID枚举类扩展
 */
public enum HotelSearchTraceIDConnected {

	/**
	 * The first argument is the entrance id and the second is the activity id.
	 */
	getIdWithHomeToSearch("home2search", ""),// 首页点击查询
	getIdWithHotelListToHotelMap("maptoggle", ""),// 列表页切换到地图页
	getIdWithLazyToHotelList("lazybooking", ""),// 懒人服务点击列表优惠列表进入酒店列表
	getIdWithHomeWithH5("h5activity", ""),// 首页banner活动H5
	getIdWithJiPiaoJiaoChaXiaoShou("flight2hotel", ""),// 机票交叉销售
	getIdWithOtherH5("otherextenal", ""),// 其他H5进入
	getIdWithHotelMapToHotelList("listtoggle", ""),// 地图切换到列表页
	getIdWithRecommendByXiangSiHotel("similarity_list", ""),// 列表页相似酒店推荐
	getIdWithHotelCollectionList("user_collection", ""),// 我的收藏进入详情页
	getIdWithHotelHistoryList("user_browse", ""),// 浏览历史进入详情
	getIdWithHomeToLazyList("home2lazybooking", ""),// 首页点击懒人服务
	getIdWithPraiseRankList("list_reputation", ""),// 好评榜单列表页
	getIdWithPraiseRankMapList("map_reputation", ""),// 好评榜单地图页
	getIdWithTalentRecommemdList("intelli_recommend", ""),// 首页一键找酒店
	getIdWithRecommendListByNear("around_recommend", ""),// 周边推荐
	getIdWithJiPiaoOrderDetails("flight_detail", ""),// 机票详情一键带入
	getIdWithHistoryByMyElongBrowse("my_browsehis", ""),// 我的艺龙浏览历史
	getIdWithGuessYouLikeFromHome("guestyourlike", ""),// 首页猜你喜欢
	getIdWithToHotelByOrderDetails("horderdetail_detail", ""),// 订单详情进入
	getIdWithToHotelByOrderList("orderlist_orderassist", ""),// 酒店订单列表进入
	getIdWithHotelDataByOrderFillin("extension", ""),// 一键带入带回订单填写
	getIdWithUpRoomRecommendByOrderFillin("orderinfo_uproom", ""),// 订单填写升房推荐
	getIdWithOrderListToHotelDetails("orderlist_orderagain", ""),// 订单列表进入详情
	getIdWithOrderListToHotelList("orderlist_take2hotel", ""),// 订单列表一键带入进入
	/**
	 * Uses the same entrance id as getIdWithToHotelByOrderList, so the trace id alone does not
	 * show which of the two paths was taken.
	 */
	getIdWithOrderListAskHotelDetails("orderlist_orderassist", ""),// 酒店订单列表进入详情
	getIdWithOrderDetailToHotelDetails("horderdetail_again", ""),// 订单详情一键带入再次预订
	/**
	 * Shares "horderdetail_detail" with getIdWithToHotelByOrderDetails.
	 */
	getIdWithOrderDetailCheckHotelDetails("horderdetail_detail", ""),// 订单详情订房查看详情
	getIdWithHotelDetailByHotelPhoto("picpage_booking", ""),// 酒店详情酒店图片
	getIdWithHotelDetailByHotelDetailMap("hdetail_map_booking", ""),// 酒店详情地图定位
	getIdWithHotelDetailByHotelJinNang("hdetail_booking", ""),// 酒店详情锦囊
	getIdWithHotelByH5ActivityList("h5activiy", ""),// H5活动酒店列表
	getIdWithOuYuShouYe("meethome", ""),// 偶遇首页
	getIdWithOtherLianJie("other_external", ""),// 其他外部链接
	getIdWithHotelBookByPhoto("picpage_guestroom", ""),// 酒店图片订房
	getIdWithHotelByComment("comment", ""),// 评论
	getIdWithHotelOrder("order", ""),// 订单
	getIdWithMessageBoxToHotelDetails("messagebox", ""),
	getIdWithRecentOrderToHotelDetails("recentorder_hdetail", ""),
	getIdWithMatePostToHotelDetails("straypost_detail", ""),
	getIdWithMyCollectionToHotelDetails("my_collection", ""),
	getIdWithMyHoteOrderCardToHotelDetails("my_homeordercard", ""),
	/**
	 * Repeats the "straypost_detail" id of getIdWithMatePostToHotelDetails.
	 */
	getIdWithMatePostListToHotelDetails("straypost_detail", ""),
	getIdWithCommentedToHotelDetails("comment_hdetail", ""),
	getIdWithMessageBoxToHotelList("messagebox", ""),
	getIdWithRecentOrderToHotelList("pCenter_recentorder", ""),
	getIdWithRedPacketIntroduceToHotellist("pCenter_bonus", ""),
	getIdWithMyHoteOrderCardToHotellist("today_hdetail", ""),
	getIdWithRecentOrderToHotelDetailsMap("pCenter_recentorder", ""),
	getIdWithNotTravelToHotelDetailsMap("untrip_hdetail", ""),
	getIdWithMyHoteOrderCardToHotelDetailsMap("my_homeordercard", ""),
	getIdWithTodayOrderToHotelDetails("today_hdetail", ""),
	getIdWithUnPayToHotelDetails("unpaying_hdetail", ""),
	getIdWithTuiKuanToHotelDetails("untrip_hdetail", ""),
	/**
	 * These three constants have an empty entrance id, like the keyword and destination search
	 * constants at the end.
	 */
	getIdWithOrderFillinAskHotelDetails("", ""),
	getIdWithOrderFillinAskHotelList("", ""),
	getIdWithOrderFillinAskHotelBooking("", ""),
	getIdWithHotelDataByOrderDetails("onekey_extension", ""),// 一键带入带回订单提交页面
	getIdWithQiChePiaoOrderDetailsToHotelList("autoorderdetailjump", ""),// 汽车票详情一键到酒店
	getIdWithHuoChePiaoOrderDetailsToHotelList("trainorderdetailjump", ""),// 火车票详情一键到酒店
	getIdWithHuoChePiaoPaySucessToHotelList("trainorderjump", ""),// 火车票支付成功一键到酒店
	getIdWithUnKnownToHotel("unkwon", ""),// 未知来源跳转
	getIdWithHomeSearchKeyWord("", ""),// 首页关键字搜索
	getIdWithHomeSearchKeyWithDestination("", ""),// 首页目的地搜索
	getIdWithHotelSearchKeyWord("", ""),// 列表页关键字搜索
	getIdWithHotelSearchKeyWithDestination("", "");// 列表页目的地搜索

	/**
	 * These fields are not final, so the values set in the constructor can be replaced later.
	 */
	private String strEntraceId;
	private String strActivityId;

	/**
	 * The constructor stores both values through the public setters rather than assigning them
	 * directly.
	 */
	HotelSearchTraceIDConnected(String entraceId, String activityId) {
		setStrEntraceId(entraceId);
		setStrActivityId(activityId);
	}

	public String getStrEntraceId() {
		return strEntraceId;
	}

	/**
	 * Any change here lasts as long as the enum is loaded and is visible to every caller of this
	 * constant.
	 */
	public void setStrEntraceId(String strEntraceId) {
		this.strEntraceId = strEntraceId;
	}

	public String getStrActivityId() {
		return strActivityId;
	}

	public void setStrActivityId(String strActivityId) {
		this.strActivityId = strActivityId;
	}
}
