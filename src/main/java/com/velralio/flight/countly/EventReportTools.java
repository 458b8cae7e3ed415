/*
 * Defines the string keys used to report flight screen openings, clicks and page-trail events, and
 * holds three methods that send them. The constants are plain immutable values, and none of the
 * methods checks them, so any string passed in is forwarded unchanged. sendPageOpenEvent and
 * sendPageSpotEvent hand their arguments to MVTTools as show and click records. tjpPagerEvent
 * builds a fresh TJPReportRequest for each call, puts the page name in its pt field and runs it
 * through RequestExecutor, so its outcome arrives in an anonymous callback. No mutable state is
 * shared, so the methods can be called in any order.
 */
package com.velralio.flight.countly;

import android.util.Log;

import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.request.TJPReportRequest;
import com.velralio.flight.interfaces.SimpleResponseCallback;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.utils.MVTTools;

/**
 * 埋点发送工具类
 */
public class EventReportTools {

    /**
     * The value is a format template, not a finished key: String.format(FLIGHT_VERSION, 3) yields
     * "Flight3". Passing it unformatted would send the literal "%d" text.
     */
    public static final String FLIGHT_VERSION = "Flight%d";
    /**
     * The receiving side sees only each constant's string value, never its Java name. Renaming a
     * field is local to the code, but editing a value changes the key that gets reported.
     */
    public static final String FLIGHT_PAGE = "FlightPage";

    /*---------机票无Sug搜索页面统计-----------*/
    public static final String CITY_LIST_PAGE = "CityListPage";
    /**
     * The city picker keys share the "City" prefix in their values. Tab, history, search and
     * position selections each get their own fixed key rather than one key plus a parameter.
     */
    public static final String CITY_POPULAR = "CityPopular";
    public static final String CITY_POSITION = "CityPosition";
    public static final String CITY_SEARCH = "CitySearch";
    public static final String CITY_HISTORY = "CityHistory";
    public static final String CITY_SEQUENCE = "CitySequence";
    public static final String CITY_DOMESTIC_TAB = "CityDomesticTab";
    public static final String CITY_OVERSEAS_TAB = "CityOverseasTab";
    /**
     * SINGLE_TAB and ROUND_TAB have no page prefix, so their values do not say which screen they
     * belong to.
     */
    public static final String SINGLE_TAB = "SingleTab";
    public static final String ROUND_TAB = "RoundTab";


    /*---------常旅客页面统计点-----------*/
    public static final String PASSENGER_LIST_PAGE = "PassengerListPage";
    /**
     * A single fixed key with no index or format placeholder.
     */
    public static final String PASSENGER_ADD_BUTTON = "PassengerAddButton";              // 添加乘机人按钮

    /*----------------首页UI展示-------------*/
    public static final String DEPART_CITY = "DepartCity";    // 出发地
    /**
     * These home screen keys are fixed strings. Only HOME_BANNER below takes a number.
     */
    public static final String ARRIVE_CITY = "ArriveCity";     // 目的地
    public static final String EXCHANGE_CITY = "ExchangeCity";   // 交换出发地，目的地
    public static final String HOME_GO_DATE = "HomeGoDate";     // 出发日期
    public static final String HOME_BACK_DATE = "HomeBackDate";    // 返回日期
    public static final String SEARCH_BUTTON = "SearchButton";    // 搜索按钮
    public static final String COMFORT_ENTRACE = "ComfortEntrance";  //舒适出游入口
    public static final String COMFORT_CABIN_TAB = "ComfortCabinTab";  //舒适出游舱位或者国内国际切换按钮

    /**
     * Must go through String.format with an int before use. For example,
     * String.format(HOME_BANNER, 2) gives "HomeBanner2". Nothing here checks the index range, so
     * any int, including a negative one, produces a key.
     */
    public static final String HOME_BANNER = "HomeBanner%d";    // banner 位 %d代表第几个
    public static final String HOME_COUPON = "HomeCoupon";    // 首页优惠券

    /**
     * The five tab bar keys differ only in their trailing digit and are written out in full. There
     * is no template, so another tab would need its own constant.
     */
    public static final String HOME_TAB_BAR1 = "HomeTabBar1"; // 银联会员
    public static final String HOME_TAB_BAR2 = "HomeTabBar2"; // 春运回家
    public static final String HOME_TAB_BAR3 = "HomeTabBar3"; // 优惠券
    public static final String HOME_TAB_BAR4 = "HomeTabBar4"; // 礼物卡
    public static final String HOME_TAB_BAR5 = "HomeTabBar5"; // 点击优选

    /**
     * The name says search history while the existing comment describes clearing. The value sent
     * is exactly "HomeSearchHistory".
     */
    public static final String HOME_SEARCH_HISTORY = "HomeSearchHistory"; // 清空历史
    public static final String CALENDAR_PAGE = "CalendarPage";    //日历页
    public static final String CALENDAR_DATE = "CalendarDate";    //日历具体日期点击

    /**
     * The value starts with a lowercase "i", and keys are compared by exact string, so the case
     * must be kept wherever this key is matched.
     */
    public static final String I_FLIGHT_TAB = "iFlightTab";

    //乘机人列表页
    public static final String LINK_BUTTON = "LinkButton";    //常旅客按钮（强提示）
    /**
     * LINK_BUTTON and LINK_LIST_CLOSE have no "Home" in their values, which keeps them apart from
     * the LinkHome group that follows.
     */
    public static final String LINK_LIST_CLOSE = "LinkListClose";   //常旅客关闭

    //推荐值机位
    public static final String LINK_HOME_LIST_CLOSE = "LinkHomeListClose";
    /**
     * The field name and value differ here: LINK_HOME_CHOOSE sends "LinkHomeListChoose". Searching
     * logs by the field name will not find it.
     */
    public static final String LINK_HOME_CHOOSE = "LinkHomeListChoose";
    public static final String LINK_HOME_BUTTON = "LinkHomeButton";
    public static final String LINK_HOME_ADD_PAGE = "LinkHomeAddPage";
    public static final String LINK_HOME_PAGE = "LinkHomePage";
    public static final String LINK_HOME_ADD_PAGE_YES = "LinkHomeAddPageYes";
    public static final String LINK_HOME_CONFIRM_NO = "LinkHomeConfirmNo";
    public static final String LINK_HOME_CONFIRM_YES = "LinkHomeConfirmYes";

    //推荐值机位忽略
    public static final String LINK_LIST_CHOOSE = "LinkListChoose";   //推荐列表
    /**
     * LINK_CONFIRM_NO and LINK_CONFIRM_YES parallel LINK_HOME_CONFIRM_NO and LINK_HOME_CONFIRM_YES
     * above but send different strings, so the two groups stay separate.
     */
    public static final String LINK_CONFIRM_NO = "LinkConfirmNo";    //取消
    public static final String LINK_CONFIRM_YES = "LinkConfirmYes";   //确定


    /*--------------------机酒搜索列表页UI展示-----------------------*/
    public static final String FLIGHT_PAY_SUCCESS_PAGE = "flightPaysuccessPage"; // 直飞支付成功
    /**
     * This value and the next are all lowercase, unlike most keys in this class. Case is part of
     * the key.
     */
    public static final String INTER_GO_PAY = "intergopay";
    public static final String ROUND_GO_PAY = "roundgopay";
    public static final String IFLIGHT_PAY_SUCCESS_PAGE = "iflightPaysuccessPage"; // i飞支付成功
    public static final String INTER_ROUND_GO_PAY = "interRoundgopay"; //国际往返返程支付
    public static final String FLIGHT_ROUND_CONFIRM_PAGE = "FlightRoundconfirmPage";    //往返机票确认页面
    public static final String FLIGHT_ROUND_ORDER_FILL_PAGE = "FlightRoundorderfillPage";    //往返机票订单填写页面
    public static final String FLIGHT_ROUND_ORDER_DETAIL_PAGE = "FlightRoundorderDetailPage";    //往返订单详情页面
    public static final String FLIGHT_GO_LIST_PAGE = "FlightGolistPage"; // 国际往返去程页
    /**
     * FLIGHT_GO_LIST_PAGE and FLIGHT_BACK_LIST_PAGE give the outbound and return lists of the same
     * trip separate page keys.
     */
    public static final String FLIGHT_BACK_LIST_PAGE = "FlightBacklistPage"; // 国际往返返程页


    /**
     * Each i-prefixed page key has a matching Flight-prefixed one, for example "iFlightListPage"
     * and "FlightListPage", so the two paths report separately.
     */
    public static final String IFLIGHT_LIST_PAGE = "iFlightListPage";    //i飞列表页
    public static final String FLIGHT_LIST_PAGE = "FlightListPage";    //机票列表页
    public static final String IFLIGHT_DETAIL_PAGE = "iFlightDetailPage";    //i飞详情页
    public static final String IFLIGHT_ROUND_DETAIL_PAGE = "iFlightRoundDetailPage";    //i飞往返详情页
    public static final String FLIGHT_DETAIL_PAGE = "FlightDetailPage";    //机票详情页
    public static final String IFLIGHT_ORDER_FILL_PAGE = "iFlightOrderFillPage";  //i飞订单填写页面
    public static final String FLIGHT_ORDER_FILL_PAGE = "FlightOrderFillPage";    //机票订单填写页面
    public static final String IFLIGHT_ORDER_DETAIL_PAGE = "iFlightOrderDetailPage";  //i飞订单详情页
    public static final String FLIGHT_ORDER_DETAIL_PAGE = "FlightOrderDetailPage";    //机票订单详情页
    /**
     * The three order list filters use separate keys, and FLIGHT_ORDER_LIST_PAGE below names the
     * list page itself.
     */
    public static final String FLIGHT_ORDER_LIST_ALL = "FlightOrderListAll";    //全部订单
    public static final String FLIGHT_ORDER_LIST_PAY = "FlightOrderListPay";    //待支付
    public static final String FLIGHT_ORDER_LIST_TRAVEL = "FlightOrderListTravel";    //待出行
    public static final String FLIGHT_ORDER_LIST_PAGE = "FlightOrderListPage";    //机票订单列表页

    /**
     * This key and XListNearCardClick carry the same comment but send different values, ending in
     * Show and Click respectively.
     */
    public static final String XListNearCardShow = "XListNearCardShow";          //机票出行最新分享

    public static final String XListNearCardClick = "XListNearCardClick";          //机票出行最新分享


    /*---------1_大搜索航班筛选---------*/
    public static final String Y_SIFT_ONLY_DIRECT = "YSiftOnlyDirect";          //只显示直飞筛选
    public static final String Y_SIFT_TRANSIT_CITY = "YSiftTransitCity";          //经停城市筛选
    public static final String Y_SIFT_DEPART_TIME = "YSiftDepartTime";          //起飞时间筛选
    public static final String Y_SIFT_ARRIVE_AIRPORT = "YSiftArriveAirport";          //到达机场筛选
    public static final String Y_SIFT_DEPART_AIRPORT = "YSiftDepartAirport";          //起飞机场筛选
    public static final String Y_SIFT_AIR_LINE = "YSiftAirline";          //航司筛选
    public static final String Y_SIFT_RESET = "YSiftReset";          //重置筛选
    public static final String Y_SIFT_CANCEL = "YSiftCancel";          //取消筛选
    public static final String Y_SIFT_ENSURE = "YSiftEnsure";          //完成筛选

    /*---------2_大搜索航班列表页---------*/
    public static final String Y_LIST_RANK = "YListRank";          // 排序
    public static final String Y_LIST_RANK_PRICE = "YListRankPrice";          // 价格排序
    public static final String Y_LIST_RANK_TIME = "YListRankTime";          //时间排序
    public static final String Y_LIST_RANK_DEPART_LATE = "YListRankDepartLate";          //起飞降序排序
    public static final String Y_LIST_RANK_DEPART_EARLY = "YListRankDepartEarly";          //起飞升序排序
    public static final String Y_LIST_RANK_ARRIVE_LATE = "YListRankArriveLate";          //降落降序排序
    public static final String Y_LIST_RANK_ARRIVE_EARLY = "YListRankArriveEarly";          //降落升序排序
    public static final String Y_LIST_RANK_NO_TRANSIT = "YListRankNoTransit";          //直飞动作
    public static final String Y_SLIDE_CALENDAR = "YSlideCalendar";          //日历滑动
    public static final String Y_SLIDE_DATE = "YSlideDate";          //日期滑动
    public static final String Y_HOME_BACK_DATE = "YHomeBackDate";          //起飞日期滑动

    /*---------3_大搜索航班列表单卡---------*/
    public static final String Y_LIST_TAX = "YListTax";    //含税勾选
    public static final String Y_HOME_CABIN = "YHomeCabin";    //舱位勾选
    public static final String Y_HOME_COUNT = "YHomeCount";    //预定人数动作

    /*---------4_大搜索航班填写页---------*/
    public static final String Y_ORDER_ADI_SWITCH = "YOrderADISwitch";          // 取消行程单
    public static final String Y_ORDER_AAI_SWTICH = "YOrderAAISwitch";          // 开具发票
    public static final String Y_ORDER_ADDRESS = "YOrderAddress";          // 填写地址
    public static final String Y_ORDER_CONTACTS = "YOrderContacts";          // 填写联系人
    public static final String Y_ORDER_NOTICE = "YOrderNotice";          // 展开预订须知浮层
    public static final String Y_ORDER_COUPON_ON = "YOrderCouponOn";          // 开启优惠券
    public static final String Y_ORDER_COUPON_OFF = "YOrderCouponOff";          // 关闭优惠券
    public static final String Y_ORDER_VOCHER_SWITCH = "YOrderVoucherSwitch";          // 开启凭证单
    public static final String Y_ORDER_ADI_STATE = "YOrderADIState";          // 填写行程单信息
    public static final String Y_ORDER_AAI_STATE = "YOrderAAIState";          // 填写发票信息
    public static final String Y_ORDER_INSURE = "YOrderInsure";          // 添加保险
    public static final String Y_ORDER_VOUCHER_STATE = "YOrderVoucherState";          // 填写凭证单信息
    public static final String Y_ORDER_FLIGHT_INFO = "YOrderFlightInfo";          // 展开行程信息浮层
    public static final String Y_ORDER_DETAIL = "YOrderDetail";          // 订单明细

    /*---------5_大搜索航班填写页(机+酒)---------*/
    public static final String Y_ADD_HOTEL_COUPON_DESC = "YAddHotelCouponDesc";          // 添加酒店优惠券
    public static final String Y_ADD_VIPROOM_DESC = "YAddVIPRoomDesc"; // 添加Y_VIP房间号
    public static final String Y_ADD_HOTEL_COUPON_CHECK = "YAddHotelCouponCheck";          // 使用酒店优惠券
    public static final String Y_ADD_VIPROOM_CHECK = "YAddVIPRoomCheck"; // 使用Y_VIP房间号

    /*---------填写页附加产品---------*/
    public static final String ADD_Y_VIP_ROOM_DESC = "AddYVIPRoomDesc";    // VIP房说明
    public static final String ADD_Y_VIP_ROOM_CHECK = "AddYVIPRoomCheck";    // 勾选VIP房
    public static final String Add_CarCoupon_Desc = "AddCarCouponDesc";    // 用车券说明
    public static final String ADD_CARCOUPON_CHECK = "AddCarCouponCheck";    // 勾选用车券

    /*---------餐食---------*/
    public static final String MEAL_CHECK = "DiningCheck";    // 勾选餐食
    public static final String MEAL_ADD = "DiningPlus";    // 增加餐食
    public static final String MEAL_DEL = "DiningMinus";    // 减少餐食
    public static final String MEAL_DESC = "DiningDesc";    // 餐食说明
    public static final String MEAL_DESC_ADD = "DiningDescPlus";    // 餐食说明中增加
    public static final String MEAL_DESC_DEL = "DiningDescMinus";    // 餐食说明中减少
    public static final String DETAIL_MEAL_DESC = "DiningDetail";    // 餐食详情

    /*---------6_大搜索航班填写页(乘机人)---------*/
    public static final String Y_PASSENGER_ADD = "YPassengerAdd";          // 添加乘机人
    public static final String Y_PASSENGER_EDIT = "YPassengerEdit";          // 编辑乘机人
    public static final String Y_ORDER_PASSENGER_ADD = "YOrderPassengerAdd";          // 添加乘机人
    public static final String Y_ORDER_PASSENGER_DELETE = "YOrderPassengerDelete";          // 删除乘机人
    public static final String Y_ORDER_PASSENGER_EDIT = "YOrderPassengerEdit";          // 编辑乘机人
    public static final String Y_ORDER_CHILD = "YOrderChild";          // 儿童出行注明
    public static final String Y_ORDER_REFUND = "YOrderRefund";          // 预定须知浮层
    /*---------大搜索航班预定结果页(机+酒)---------*/
    public static final String Y_DETAIL_REFUND_BOOK = "YDetailRefundBook";  // 预定详情 退改
    public static final String Y_DETAIL_REFUND_PAGE = "YDetailRefundPage";  // 退改详情


    //机票订单详情页
    public static final String ORDER_DETAIL_PAY = "OrderDetailPay"; // 订单详情支付
    public static final String ORDER_DETAIL_INSURE = "OrderDetailInsure";
    public static final String ORDER_DETAIL_HOTEL = "OrderDetailHotel";  //酒店推荐
    public static final String ORDER_DETAIL_MORE_HOTELS = "OrderDetailMoreHotels";
    public static final String ORDER_DETAIL_SERVICE = "OrderDetailService";   //客服
    public static final String ORDER_DETAIL_CANCEL = "OrderDetailCancel";
    public static final String ORDER_DETAIL_PRICE = "OrderDetailPrice";   //付款详情
    public static final String ORDER_DETAIL_REFUND = "OrderDetailRefund";  //申请退款
    public static final String ORDER_DETAIL_QUESTION = "OrderDetailQuestion";
    public static final String ORDER_DETAIL_TOP_AGAIN = "OrderDetailTopAgain";  //头部重新预定
    public static final String ORDER_DETAIL_APPLY_REBOOk = "OrderDetailApplyRebook";  //申请重订
    public static final String ORDER_DETAIL_APPLY_REFUND = "OrderDetailApplyRefund";  //申请退票
    public static final String ORDER_DETAIL_VOCHER_SEND = "OrderDetailVoucherSend";  //发送凭证单给领导
    public static final String ORDER_DETAIL_VOUCHER = "OrderDetailVoucher";  //普通订单凭证单入口
    public static final String ORDER_DETAIL_TOP_SERVICE = "OrderDetailTopService";  //客服电话头部

    /**
     * This key and ORDER_DETAIL_RESERVE_CAR_LIST share a comment but differ by the "List" suffix
     * in their values.
     */
    public static final String ORDER_DETAIL_RESERVE_CAR = "OrderDetailReserveCar";   //预定租车

    public static final String ORDER_DETAIL_RESERVE_CAR_LIST = "OrderDetailReserveCarList";   //预定租车

    public static final String ORDER_DETAIL_AAI_STATE = "OrderDetailAAIState";   //开具发票
    public static final String ORDER_DETAIL_ADI_STATE = "OrderDetailADIState";  //开具行程单
    public static final String ORDER_DETAIL_Y_VIP = "OrderDetailYVIP";

    /**
     * These X keys sit apart from the X groups further down but follow the same value pattern.
     */
    public static final String X_PASSENGER_EDIT = "XPassengerEdit";

    public static final String X_HOME_CABIN = "XHomeCabin";    //舱位勾选

    public static final String X_ORDER_PASSENGER_ADD = "XOrderPassengerAdd";          // 添加乘机人

    /**
     * Each pair sends a New and an Old suffixed value for the same screen, so callers choose which
     * variant of the page key to report.
     */
    public static final String FLIGHT_ORDER_FILL_PAGE_NEW = "FlightOrderFillPageNew";
    public static final String FLIGHT_ORDER_FILL_PAGE_OLD = "FlightOrderFillPageOld";

    public static final String IFLIGHT_ORDER_FILL_PAGE_NEW = "iFlightOrderFillPageNew";
    public static final String IFLIGHT_ORDER_FILL_PAGE_OLD = "iFlightOrderFillPageOld";

    public static final String IFLIGHT_LIST_PAGE_NEW = "iFlightListPageNew";
    public static final String IFLIGHT_LIST_PAGE_OLD = "iFlightListPageOld";

    public static final String FLIGHT_LIST_PAGE_NEW = "FlightListPageNew";
    public static final String FLIGHT_LIST_PAGE_OLD = "FlightListPageOld";

    public static final String FLIGHT_DETAIL_PAGE_NEW = "FlightDetailPageNew";
    public static final String FLIGHT_DETAIL_PAGE_OLD = "FlightDetailPageOld";

    /**
     * This detail page key has only the New variant among the constants declared here.
     */
    public static final String IFLIGHT_DETAIL_PAGE_NEW = "iFlightDetailPageNew";

    public static final String FLIGHT_FIRST_PAGE_NEW = "FlightFirstPageNew";
    public static final String FLIGHT_FIRST_PAGE_OLD = "FlightFirstPageOld";

    public static final String FLIGHT_PAY_SUCCESS_PAGE_NEW = "FlightPaySuccessPageNew";
    public static final String FLIGHT_PAY_SUCCESS_PAGE_OLD = "FlightPaySuccessPageOld";

    // 提交按钮 自主退
    public static final String X_CONFIRM_PAY = "XConfirmPay";
    public static final String X_CONFIRM_BACK = "XConfirmBack";
    public static final String X_CONFIRM_REFUND = "XConfirmRefund";
    public static final String X_CONFIRM_DETAIL = "XConfirmDetail";

    /*---------查询页---------*/
    public static final String X_LIST_RANK_PRICE = "XListRankPrice";          // 价格排序
    public static final String X_LIST_RANK_TIME = "XListRankTime";          //时间排序
    public static final String X_SLIDE_CALENDAR = "XSlideCalendar";          //日历滑动
    public static final String X_SLIDE_DATE = "XSlideDate";          //日期滑动

    /**
     * A standalone key for the round trip flight info on the X path.
     */
    public static final String X_ROUND_FLIGHT_INFO = "XRoundFlightInfo";
    /*---------3_列表筛选---------*/
    public static final String X_SIFT_PLANE_TYPE = "XSiftPlaneType";          // 筛选飞机型号
    public static final String X_SIFT_DEPART_TIME = "XSiftDepartTime";          //起飞时间筛选
    public static final String X_SIFT_DEPARAT_AIRPORT = "XSiftDepartAirport";          //起飞机场筛选
    public static final String X_SIFT_ARRIVE_AIRPORT = "XSiftArriveAirport";          //到达机场筛选
    public static final String X_SIFT_AIR_LINE = "XSiftAirline";          //航司筛选
    public static final String X_SIFT_RESET = "XSiftReset";          //重置筛选
    public static final String X_SIFT_CANCEL = "XSiftCancel";          //取消筛选
    public static final String X_SIFT_ENSURE = "XSiftEnsure";          //完成筛选
    public static final String X_SIFT_HIDE_CODE_SHARE = "XSiftHideCodeShare";          //隐藏共享航班
    public static final String X_SIFT_HIDE_TRANSIT = "XSiftHideTransit";          //隐藏转机航班

    /*---------4_详情---------*/
    public static final String X_DETAIL_PRICE_TRENDICON = "PriceTrendicon"; // 点击价格趋势图标
    /**
     * XDetailInsureEnter and XDetailGeneralEnter share a comment but are different keys.
     */
    public static final String X_DETAIL_INSURE_ENTER = "XDetailInsureEnter";    //选择保险
    public static final String X_DETAIL_GENERAL_ENTER = "XDetailGeneralEnter";    //选择保险
    /*---------详情预定结果页---------*/
    public static final String X_DETAIL_REFUND_ORIGIN = "XDetailRefundOrigin";  // 重新选择退改
    public static final String X_DETAIL_REFUND_BOOK = "XDetailRefundBook";  // 预定详情 退改
    public static final String X_DETAIL_REFUND_PAGE = "XDetailRefundPage";  // 退改详情
    /*---------5_填写页---------*/
    public static final String X_ORDER_ADI_SWITCH = "XOrderADISwitch";          // 取消行程单
    public static final String X_ORDER_AAI_SWITCH = "XOrderAAISwitch";          // 开具发票
    public static final String X_ORDER_ADDRESS = "XOrderAddress";          // 填写地址
    public static final String X_ORDER_NOTICE = "XOrderNotice";          // 展开预订须知浮层
    public static final String X_ORDER_COUPON_ON = "XOrderCouponOn";          // 开启优惠券
    public static final String X_ORDER_VOCHER_SWITCH = "XOrderVoucherSwitch";          // 开启凭证单
    public static final String X_ORDER_ADI_STATE = "XOrderADIState";          // 填写行程单信息
    public static final String X_ORDER_AAI_STATE = "XOrderAAIState";          // 填写发票信息
    public static final String X_ORDER_VOCHER_STATE = "XOrderVoucherState";          // 填写凭证单信息
    public static final String X_ORDER_FLIGHT_INFO = "XOrderFlightInfo";          // 展开行程信息浮层
    public static final String X_ORDER_CHILD = "XOrderChild";          // 儿童出行注明
    public static final String X_ORDER_REFUND = "XOrderRefund";          // 预定须知浮层
    /*---------填写页(机+酒)---------*/
    public static final String X_ADD_HOTEL_COUPON_DESC = "XAddHotelCouponDesc";          // 添加酒店优惠券
    public static final String X_ADD_VIPROOM_DESC = "XAddVIPRoomDesc"; // 添加VIP房间号
    public static final String X_ADD_HOTEL_COUPON_CHECK = "XAddHotelCouponCheck";          // 使用酒店优惠券
    public static final String X_ADD_VIPROOM_CHECK = "XAddVIPRoomCheck"; // 使用VIP房间号
    /*---------6_乘机人---------*/
    public static final String X_PASSENGER_ADD = "XPassengerAdd";          // 添加乘机人
    public static final String X_ORDER_PASSENGER_DELETE = "XOrderPassengerDelete";          // 删除乘机人
    public static final String X_Passgenger_Select = "XPassgengerSelect"; // 勾选乘机人
    public static final String X_Passgenger_Unselect = "XPassgengerUnselect"; // 反选乘机人
    public static final String X_ORDER_CONTANCTS = "XOrderContacts";          // 填写联系人
    public static final String X_ORDER_PASSENGER_EDIT = "XOrderPassengerEdit";          // 编辑乘机人
    /**
     * This is another template: String.format(X_TREAD_CHART_BAR, 0) gives "XTrendChartBar0". The
     * field name spelling differs from the value's "Trend".
     */
    public static final String X_TREAD_CHART_BAR = "XTrendChartBar%d"; // 趋势图bar
    public static final String X_ROUND_FLIGHT_RESELECT = "XRoundFlightReselect";
    public static final String X_ORDER_INVOICE = "XOrderInvoice";          // 填写邮寄发票地址
    /**
     * A plain key without a format placeholder.
     */
    public static final String X_ORDER_DETAIL = "XOrderDetail";

    /*---------提交轨迹  X增强对接参数的点---------*/
    public static final String TJPXListPage = "XListPage";
    public static final String TJPXDetailPage = "XDetailPage";
    public static final String TJPXFillinPage = "XFillinPage";
    public static final String TJPXSuccessPage = "XSuccessPage";
    /*---------提交轨迹  Y增强对接参数的点---------*/
    public static final String TJPYListPage = "YListPage";//机票列表页
    public static final String TJPYDetailPage = "YDetailPage";
    public static final String TJPYFillinPage = "YFillinPage";
    public static final String TJPYSuccessPage = "YSuccessPage";
    /*X 轻享版 智能*/
    public static final String TC_TCFIRST_PAGE = "TCFirstPage";
    public static final String TC_X_LIST_PAGE = "TCXListPage";
    public static final String TC_XDETAIL_PAGE = "TCXDetailPage";
    public static final String TC_XORDER_FILL_PAGE = "TCXOrderFillPage";
    public static final String TC_XSUCCESS_PAGE = "TCXSuccessPage";
    public static final String TC_X_MULTIPLE_AIRPORTS = "TCXMultipleAirports";
    /*Y 轻享版 多选*/
    public static final String TCYListPage = "TCYListPage";
    public static final String TCYDetailPage = "TCYDetailPage";
    public static final String TCYOrderFillPage = "TCYOrderFillPage";
    public static final String TCYSuccessPage = "TCYSuccessPage";
    public static final String TC_Y_MULTIPLE_AIRPORTS = "TCYMultipleAirports";

    /**
     * 上报接口
     */

    public static void sendPageOpenEvent(String page) {
        // The condition compares two equal string literals, so the body runs on every call. The
        // show event is recorded first, then the page is logged at error level under the tag
        // "open". A null page would make Log.e throw, but only after the MVTTools call.
        if ("pluginFlavor".equals("pluginFlavor")) {
            MVTTools.recordShowEvent(page);
            Log.e("open", page);
        }
    }

    /**
     * Records a click made up of the page and spot strings. No logging happens, unlike the open
     * event.
     */
    public static void sendPageSpotEvent(String page, String spot) {
        // The same constant condition as in sendPageOpenEvent, so the click is always forwarded.
        if ("pluginFlavor".equals("pluginFlavor")) {
            MVTTools.recordClickEvent(page, spot);
        }
    }


    //只上报轨迹参数
    public static void tjpPagerEvent(final String pagerName) {
        // A new request is built on every call, so concurrent reports do not share request state.
        TJPReportRequest request = new TJPReportRequest();
        // Registers StringResponse as the bean class for the reply, which the callback receives as
        // an IResponse.
        request.setBeanClass(StringResponse.class);
        // Passes MyElongAPI.receiveUv to setHusky. The page name alone is set afterwards through
        // pt.
        request.setHusky(MyElongAPI.receiveUv);
        // pagerName is final because the anonymous callback below reads it after this method has
        // returned.
        request.pt = pagerName;
        // process() is called before handing the request over, and the result comes back only
        // through the callback. This method returns nothing and does not wait.
        RequestExecutor.executeRequest(request.process(), new SimpleResponseCallback() {

            // Runs when a reply arrives. It does not inspect the response content and only logs
            // the page name.
            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                // A null response returns silently, so no log line is written for that case.
                if (response == null)
                    return;
                // Logged at error level under the tag "tjpPager" on every non-null reply,
                // including ones whose content might report a problem.
                Log.e("tjpPager", pagerName);
            }

            // Runs on request failure. Nothing beyond the inherited handling happens here: no
            // retry and no extra log.
            @Override
            public void onTaskError(ElongRequest request,
                                    NetFrameworkError error) {
                // Delegates to SimpleResponseCallback's own onTaskError, so failure behaviour is
                // whatever that base class does.
                super.onTaskError(request, error);
            }
        });
    }
}
