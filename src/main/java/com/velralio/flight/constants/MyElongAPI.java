/*
 * Catalogues the remote calls of the flight module. Each constant stores a service name, a path
 * relative to the server root, a request type and a queue level, all set through the constructors.
 * The IHusky getters expose these values, and getUrl puts AppConstants.SERVER_URL in front of the
 * stored path on each call. Enum constants are single shared instances, so a setter call changes
 * that endpoint for every later caller in the process.
 */
package com.velralio.flight.constants;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 机票相关接口
 */
public enum MyElongAPI implements IHusky {

    mailConfig("mailConfig", FlightConstants.SERVER_URL_NEW_FLIGHT + "v2/info/"
            , ReqType.JAVA_GET),// 获取邮寄配置

    flightList("flights", FlightConstants.SERVER_URL_NEW_FLIGHT
            + "v2/", ReqType.JAVA_GET),// 获取航段航班列表信息
    flightListBabyInfantPrices("flightListBabyInfantPrices", FlightConstants.SERVER_URL_NEW_FLIGHT
            + "v2/", ReqType.JAVA_GET),// 获取航班列表儿童婴儿价格
    /**
     * getCabinList and getCabinListNew share the name "getFlightCabinList" and differ only by the
     * "v2/" path segment, so getName alone cannot tell them apart; compare the constants
     * themselves.
     */
    getCabinList("getFlightCabinList", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),// 获取舱位信息
    getCabinListNew("getFlightCabinList", FlightConstants.SERVER_URL_NEW_FLIGHT + "v2/", ReqType.JAVA_GET),// 获取航班后的舱位信息
    getCabinLabel("label", FlightConstants.SERVER_URL_NEW_FLIGHT + "v2/cabinList/", ReqType.JAVA_GET), // 获取国内舱等标签

    //新价格日历
    priceList("priceList", FlightConstants.SERVER_URL_NEW_FLIGHT
            + "v2/", ReqType.JAVA_GET),// 获取航段价格信息
    createOrder("createOrder", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),// 订单创建
    submitOrder("submitOrder", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),// 订单提交
    checkFlightOrder("checkFlightOrder", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    /**
     * Same name and request type as submitOrder; only the base switches from SERVER_URL_NEW_FLIGHT
     * to SERVER_URL_NEW_IFLIGHT, the same pairing seen in iGetOrderDetail, iCancelorder,
     * iDeleteorder and iPayinfo.
     */
    iSubmitOrder("submitOrder", FlightConstants.SERVER_URL_NEW_IFLIGHT, ReqType.JAVA_POST_BODY),// 国际订单提交
    queryMailInfo("queryMailInfo", FlightConstants.SERVER_URL_NEW_FLIGHT + "info/", ReqType.JAVA_GET),
    checkNewUser("checkNewUser", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    getRefundRule("getRefundRule", FlightConstants.SERVER_URL_NEW_FLIGHT + "info/", ReqType.JAVA_GET), // 获取退票规则
    getRefundRuleNew("getRefundRule", FlightConstants.SERVER_URL_NEW_FLIGHT + "v2/info/", ReqType.JAVA_GET), // 获取退票规则
    getBookRequire("getBookRequire", FlightConstants.SERVER_URL_NEW_FLIGHT + "v2/info/", ReqType.JAVA_GET), // 获取预订须知

    getCabinInfo("getCabinInfo", FlightConstants.SERVER_URL_NEW_FLIGHT + "v2/", ReqType.JAVA_GET), // 获取舱等信息
    getInsurance("searchInsList", FlightConstants.SERVER_URL_NEW_FLIGHT + "v2/insurance/", ReqType.JAVA_GET), // 获取保险
    getLounge("getLounge", FlightConstants.SERVER_URL_NEW_FLIGHT + "info/", ReqType.JAVA_GET), // 获取休息厅

    getILounge("getLounge", FlightConstants.SERVER_URL_NEW_IFLIGHT + "info/", ReqType.JAVA_GET), // 获取休息厅
    /**
     * The domestic lookup sits under "v2/", while getGLobalFlightLowestPrices reuses the same name
     * on the international base with no "v2/" segment.
     */
    getFlightLowestPrices("getFlightLowestPrices", FlightConstants.SERVER_URL_NEW_FLIGHT + "v2/",
            ReqType.JAVA_GET),// 获取低价
    getGLobalFlightLowestPrices("getFlightLowestPrices", FlightConstants.SERVER_URL_NEW_IFLIGHT, ReqType.JAVA_GET),// 获取国际低价

    orderList("orderList", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),// 获取订单列表
    getOrderDetail("getOrderDetail", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),// 获取订单详情
    getAirportTransferList("list", FlightConstants.SERVER_URL_NEW_FLIGHT
            + "airportTransfer/", ReqType.JAVA_GET),// 获取机票接送机产品列表
    /**
     * Shares the name "list" with getAirportTransferList; only the path, "invoice/" versus
     * "airportTransfer/", separates the two.
     */
    getInvoice("list",
            FlightConstants.SERVER_URL_NEW_FLIGHT + "invoice/",
            ReqType.JAVA_GET),
    iGetOrderDetail("getOrderDetail", FlightConstants.SERVER_URL_NEW_IFLIGHT, ReqType.JAVA_POST_BODY),
    // 获取国际订单详情
    cancelorder("cancelorder", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),// 取消订单
    iCancelorder("cancelorder", FlightConstants.SERVER_URL_NEW_IFLIGHT, ReqType.JAVA_POST_BODY),// 取消国际订单
    deleteorder("deleteorder", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),// 删除订单
    iDeleteorder("deleteorder", FlightConstants.SERVER_URL_NEW_IFLIGHT, ReqType.JAVA_POST_BODY),// 删除国际订单
    payinfo("payinfo", FlightConstants.SERVER_URL_NEW_FLIGHT
            + "payment/", ReqType.JAVA_POST_BODY),// 支付
    iPayinfo("payinfo", FlightConstants.SERVER_URL_NEW_IFLIGHT
            + "payment/", ReqType.JAVA_POST_BODY),// 支付
    getOrderLoungeInfo("getOrderLoungeInfo", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET), // 获取订单中休息厅相关信息

    customers("customers", FlightConstants.SERVER_URL_NEW_FLIGHT
            + "info/", ReqType.JAVA_GET),// 获取常用旅客列表

    getAuxliaryInfo("getAuxiliaryInfo", FlightConstants.SERVER_URL_NEW_FLIGHT
            + "info/", ReqType.JAVA_GET),
    getMeal("getMeal", FlightConstants.SERVER_URL_NEW_FLIGHT
            + "info/", ReqType.JAVA_GET),
    getOrderBriefInfo("getOrderBriefInfo", FlightConstants.SERVER_URL_NEW_FLIGHT,
            ReqType.JAVA_GET),

    comfortDegrees("comfortDegrees", FlightConstants.SERVER_URL_NEW_FLIGHT
            + "info/", ReqType.JAVA_GET),
    getTcGlobalRes("getTcGlobalRes", FlightConstants.SERVER_URL_NEW_FLIGHT,
            ReqType.JAVA_GET),

    // 国际机票
    iCreateOrder("createOrder", FlightConstants.SERVER_URL_NEW_IFLIGHT + "internal/",
            ReqType.JAVA_POST_BODY),
    iOrderEditReq("orderEditReq", FlightConstants.SERVER_URL_NEW_IFLIGHT,
            ReqType.JAVA_GET),
    /**
     * Reuses "orderEditReq" one "v2/" level below iOrderEditReq, the same old/new split as the
     * refund-rule and cabin-list pairs.
     */
    iOrderEditReqNew("orderEditReq", FlightConstants.SERVER_URL_NEW_IFLIGHT + "v2/",
            ReqType.JAVA_GET),
    iSpecificSearch("specificSearch", FlightConstants.SERVER_URL_NEW_IFLIGHT,
            ReqType.JAVA_GET),

    iGlobalFlightList("search", FlightConstants.SERVER_URL_NEW_IFLIGHT, ReqType.JAVA_GET),
    iGetGlobalReturnList("searchReturn", FlightConstants.SERVER_URL_NEW_IFLIGHT, ReqType.JAVA_GET),

    iGetAuxiliaryInfo("getAuxiliaryInfo", FlightConstants.SERVER_URL_NEW_IFLIGHT + "info/",
            ReqType.JAVA_GET),

    // 获取全部签证信息
    listAllVisa("listAllVisa", FlightConstants.SERVER_URL_NEW_IFLIGHT, ReqType.JAVA_GET),

    /**
     * The "info/" segment sits in the name here instead of in the url, unlike customers or
     * getMeal, which put "info/" in the url.
     */
    contextSearch("info/contextSearch", FlightConstants.SERVER_URL_NEW_FLIGHT,
            ReqType.JAVA_GET),

    /**
     * disclaimerDesc, GET_FLIGHT_TIP and GET_FLIGHT_TIP_NEW carry the same name, base and type, so
     * all their getters return equal values and they differ only as constants.
     */
    disclaimerDesc("getTip", FlightConstants.SERVER_URL_NEW_FLIGHT,
            ReqType.JAVA_GET),

    globalcountry("globalcountry", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    contentResource("contentResource", FlightConstants.SERVER_URL_MTOOLS,
            ReqType.JAVA_GET),// 中转广告

    checkPinYin("checkPinYin", FlightConstants.SERVER_URL_FLIGHT, ReqType.JAVA_GET),
    // 城市列表（国内）
    getCityListDemostic("getCityList", FlightConstants.SERVER_URL_NEW_FLIGHT + "info/", ReqType.JAVA_GET),

    // 城市列表(国际)
    getCityListGlobal("getCityList",
            FlightConstants.SERVER_URL_NEW_FLIGHT + "info/", ReqType.JAVA_GET),
    getPayToken4Ctrip("getPayToken4Ctrip", FlightConstants.SERVER_URL_FLIGHT, ReqType.JAVA_GET), // 获取携程支付使用的token
    getFlightOrderDetail4Ctrip("getFlightOrderDetail4Ctrip", FlightConstants.SERVER_URL_NEWMYELONG,
            ReqType.JAVA_GET),
    getGlobalFlightOrderDetail4Ctrip("getGlobalFlightOrderDetail4Ctrip", FlightConstants.SERVER_URL_NEWMYELONG,
            ReqType.JAVA_GET),
    getFlightOrderDetailNew("getFlightOrderDetailNew", FlightConstants.SERVER_URL_FLIGHT,
            ReqType.JAVA_GET),
    //获取订单详情页促销接口
    orderDetailPromotionUrl("orderDetailPromotionUrl", FlightConstants.SERVER_URL_NEW_FLIGHT + "promotion/",
            ReqType.JAVA_POST_BODY),
    receiveUv("receiveUv", FlightConstants.SERVER_URL_FLIGHT + "promotion/uv/", ReqType.JAVA_GET),
    getDefaultGuestHistory("getDefaultGuestHistory", FlightConstants.SERVER_URL_NEWMYELONG,
            ReqType.JAVA_GET),// 常用旅客列表

    twiceSearch("twiceSpecificSearch", FlightConstants.SERVER_URL_NEW_IFLIGHT, ReqType.JAVA_GET),//国际机票人性化二次搜索

    GET_BANNER("getBanner", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),//获取首页banner接口

    REFUND_TICKET("refundApply", FlightConstants.SERVER_URL_FLIGHT, ReqType.JAVA_POST_BODY),//航班退票接口
    CHECK_BOOK_SEAT("checkBookSeat", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),//执行机场贵宾厅校验
    SUBMIT_ORDER("submitOrder4Ctrip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),//执行机票预定

    GET_FLIGHT_TIP("getTip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),// 获取航班
    // 返回tip信息接口
    BIND_SELF("bindSelf", FlightConstants.SERVER_URL_NEW_FLIGHT + "info/", ReqType.JAVA_POST_BODY),// 添加绑定自己
    GET_FLIGHT_TIP_NEW("getTip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    /**
     * ADD_CUSTOMER and EDIT_CUSTOMER hold identical name, url and type, so the endpoint values
     * alone do not distinguish adding from editing.
     */
    ADD_CUSTOMER("customer", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),// 添加常用旅客
    EDIT_CUSTOMER("customer", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),// 编辑常用旅客

    /**
     * The url is the bare "user/" rather than a FlightConstants base, so getUrl yields
     * AppConstants.SERVER_URL followed directly by "user/".
     */
    GetWXUserInfo("userInfo", "user/", ReqType.JAVA_GET),// 获取微信的access_token 用户好友信息

    GET_INSURANCE_URL("getFlightDelayClaimsUrl", FlightConstants.SERVER_URL_FLIGHT, ReqType.JAVA_GET),// 获取理赔详情页url
    GET_FORECAST_LIST_URL("getForecastByCityList", FlightConstants.SERVER_URL_NEW_FLIGHT + "info/", ReqType.JAVA_GET), // 获取天气组信息

    WeatherIns("weatherIns", FlightConstants.SERVER_URL_NEW_FLIGHT + "info/", ReqType.JAVA_GET),//天气险提示信息

    GET_HOTEL_LIST("getHotelListForFlight", FlightConstants.SERVER_URL_HOTEL, ReqType.JAVA_GET),// 获取航班酒店列表接口
    GET_COUPON_STATUS("getFirstRedpacketStatus", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),//获取首单红包状态
    OPEN_COUPON("openFirstRedpacket", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),//领取首单红包

    GET_ORDER_STATUS_SHOW("getOrderDetailForCallCenter", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),// 中央订单接口

    GET_CHAT_QUESTIONS("syncService", FlightConstants.SERVER_URL_MTOOLS + "appChat/", ReqType.JAVA_GET),// 获取H5的faq接口

    GET_REST_WORK_DAYS("getStatutoryHoliday", FlightConstants.SERVER_URL_HOTEL, ReqType.JAVA_GET),// 获取节假日
    SEND_MESSAGE("sendMessage", FlightConstants.SERVER_URL_FLIGHT, ReqType.JAVA_GET), //发送短信接口
    CANCEL_ORDER("cancelOrder", FlightConstants.SERVER_URL_FLIGHT, ReqType.JAVA_POST_BODY),
    /**
     * DELETE_ORDER and GET_REFUND_DETAIL add "order/" to the SERVER_URL_FLIGHT base, whereas
     * CANCEL_ORDER posts to the base itself.
     */
    DELETE_ORDER("deleteOrder", FlightConstants.SERVER_URL_FLIGHT + "order/", ReqType.JAVA_POST_BODY),
    GET_REFUND_DETAIL("getRefundDetail", FlightConstants.SERVER_URL_FLIGHT + "order/", ReqType.JAVA_GET);

    /**
     * Holds the service name passed to the constructor and is separate from Enum.name(), so
     * getCabinListNew.getName() returns "getFlightCabinList" while name() returns
     * "getCabinListNew".
     */
    private String name;
    private String url;
    private ReqType type;
    /**
     * Every constant above uses the three-argument constructor, so each starts at level 2 unless
     * setQueneLev changes it later.
     */
    private int queneLev;

    MyElongAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    /**
     * Assigns through the setters, so the constructor and later setter calls write the same
     * fields.
     */
    MyElongAPI(String name, String url, ReqType type, int queneLev) {
        this.setName(name);
        this.setUrl(url);
        this.setType(type);
        this.setQueneLev(queneLev);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Concatenates on every call instead of caching, so a setUrl change shows in the next result;
     * for getCabinListNew the result is SERVER_URL, then the SERVER_URL_NEW_FLIGHT value, then
     * "v2/".
     */
    @Override
    public String getUrl() {
        return AppConstants.SERVER_URL + url;
    }

    /**
     * Expects a path relative to AppConstants.SERVER_URL; a full address would end up with the
     * root twice, since getUrl always prepends it.
     */
    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public void setType(ReqType type) {
        this.type = type;
    }

    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    /**
     * Built from the raw url field, not getUrl, so the server root is absent: getCabinList prints
     * its name, the SERVER_URL_NEW_FLIGHT value, its type and "queneLev:2". Because toString is
     * overridden, its result is not the constant's identifier, so lookups through valueOf need
     * name().
     */
    @Override
    public String toString() {
        return this.name + " " + this.url + " " + this.type + " queneLev:"
                + getQueneLev();
    }

}
