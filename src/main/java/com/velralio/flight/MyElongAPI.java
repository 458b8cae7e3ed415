/*
 * Lists the remote endpoints the flight module calls, one enum constant per endpoint, each pairing
 * a name string with a server path fragment and a ReqType request kind. The enum implements
 * IHusky, so a constant can be handed to code written against that interface, which reads the
 * name, the address and the request type back through the getters. getUrl joins a base address to
 * the stored fragment on every call. It picks an HTTPS base for GenerateFlightOrderV2 and
 * verifyCashAccountPwd when AppConstants.isHttpsOpen is true. All state sits in the constants
 * themselves, so it is shared by everything in the process that uses them.
 */
package com.velralio.flight;

import com.dp.android.elong.AppConstants;
import com.velralio.flight.constants.FlightConstants;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Several constants share a name string and are told apart by path or request type (customers vs
 * global_customers, getCityListDemostic vs getCityListGlobal). Some match on all three values
 * (ADD_CUSTOMER vs ADD_CUSTOMER_GLOBAL, searchglobalflightList vs getglobalflightList), so a name
 * string alone does not pick out one constant.
 */
public enum MyElongAPI implements IHusky {

    /**
     * 退改签规则
     */
    fareRules("fareRules", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),
    /**
     * 预订验舱
     */
    checkCabin("checkCabin", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_POST_BODY),
    /**
     * 儿童年龄校验
     */
    checkAge("checkAge", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),
    /**
     * 国际机票航班详情
     */
    searchDetail("searchDetail", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),
    /**
     * 国际机票航班列表
     */
    searchList("searchList", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),
    /**
     * 获取国家简码
     */
    globalcountry("globalcountry", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),
    /**
     * 预定页加载保险产品
     */
    insuranceProduct("insuranceProduct", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),

    /**
     * 添加地址
     */
    addAddress("addAddress", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_POST_URL),

    /**
     * 国内常旅客管理列表
     */
    customers("customers", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    /**
     * 国际常旅客管理列表
     */
    global_customers("customers", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    /**
     * 地址列表
     */
    addressList("addressList", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_POST_URL),

    /**
     * 机票订单详情、登录用户、非登录用户通用
     */
    getFlightOrderDetail("getFlightOrderDetail", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    /**
     * 国际机票订单列表
     */
    globalFlightOrderQueryList("globalFlightOrderQueryList", FlightConstants.SERVER_URL_NEWMYELONG,
            ReqType.JAVA_GET),

    /**
     * 生成国际机票订单
     */
    CreateGlobalFlightOrder("CreateGlobalFlightOrder", FlightConstants.SERVER_URL_IFLIGHT_CREATEORDER, ReqType.DOTNET_POST),

    /**
     * 修改地址
     */
    modifyAddress("modifyAddress", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_POST_URL),

    /**
     * 国内预定
     */
    GenerateFlightOrderV2("GenerateFlightOrderV2", FlightConstants.SERVER_URL_FLIGHT, ReqType.DOTNET_POST),

    /**
     * 获取航班详情
     */
    GetFlightDetailV2("GetFlightDetailV2", FlightConstants.SERVER_URL_FLIGHT, ReqType.DOTNET_POST),


    /**
     * 查询经停列表
     */
    GetStopInfos("GetStopInfos", FlightConstants.SERVER_URL_FLIGHT, ReqType.DOTNET_POST),

    /**
     * 验舱
     */
    VertifyFlightClass("VertifyFlightClass", FlightConstants.SERVER_URL_FLIGHT, ReqType.DOTNET_POST),

    /**
     * 获取保险产品列表
     */
    GetInsuranceRule("GetInsuranceRule", FlightConstants.SERVER_URL_FLIGHT, ReqType.DOTNET_POST),

    /**
     * 获取自取地址
     */
    GetSelfGetAddress("GetSelfGetAddress", FlightConstants.SERVER_URL_FLIGHT, ReqType.DOTNET_POST),

    /**
     * 查询代金券可用
     */
    getCouponValue("getCouponValue", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    /**
     * 获得mtool的内容资源
     */
    contentResource("contentResource", FlightConstants.SERVER_URL_MTOOLS, ReqType.JAVA_GET),

    /**
     * 校验拼音
     */
    checkPinYin("checkPinYin", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    /**
     * 获取国内机场、城市列表
     */
    getCityListDemostic("getCityList", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    /**
     * 获取国际域内城市
     */
    getCityListGlobal("getCityList", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),

    /**
     * 现金账户
     */
    cashAmountByBizType("cashAmountByBizType", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    /**
     * This is one of the two constants getUrl moves to SERVER_URL_HTTPS when the HTTPS flag is on;
     * its stored fragment is the same SERVER_URL_NEWMYELONG that other constants use.
     */
    verifyCashAccountPwd("verifyCashAccountPwd", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_POST_URL),

    passengerlimit("passengerlimit", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),

    /**
     * 直连机票订单列表
     */
    getFlightOrderList4Ctrip("getFlightOrderList4Ctrip", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    /**
     * This differs from getFlightOrderDetail only in the case of its first letter; enum
     * identifiers are case-sensitive, so both exist, with a different server path and DOTNET_POST
     * here.
     */
    GetFlightOrderDetail("GetFlightOrderDetail", FlightConstants.SERVER_URL_MYELONG, ReqType.DOTNET_POST),

    GenerateRefundRequirementOrder("GenerateRefundRequirementOrder", FlightConstants.SERVER_URL_FLIGHT, ReqType.DOTNET_POST),

    getFlightList4Ctrip("getFlightList4Ctrip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    getFlightDetail4Ctrip("getFlightDetail4Ctrip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    getSpecificFlightUniouDetail4Ctrip("getSpecificFlightUniouDetail4Ctrip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    getInsuranceProducts4Ctrip("getInsuranceProducts4Ctrip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    /**
     * The name string drops the get prefix of the identifier; getName reports the string, not the
     * identifier.
     */
    getCreateOrder4Ctrip("createOrder4Ctrip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),

    /**
     * The words in the name string come in a different order from the identifier, and only the
     * string is returned by getName.
     */
    getFlightLowestPrices4Ctrip("getFlightLowest4CtripPrices", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    getPayToken4Ctrip("getPayToken4Ctrip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    getFlightVertify4Ctrip("getFlightVertify4Ctrip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    checkFlightOrder("checkFlightOrder", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    getUserDiscount("getUserDiscount", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    getFlightOrderDetail4Ctrip("getFlightOrderDetail4Ctrip", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    getFlightOrderDetailNew("getFlightOrderDetailNew", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),

    /**
     * The name string is specialSearch, without the get prefix.
     */
    getSpecialSearch("specialSearch", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),

    getFareRuleAndTransitVisa("getFareRuleAndTransitVisa", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_POST_URL),

    /**
     * This constant and the next hold the same name, fragment and request type, so only the
     * constant chosen tells them apart.
     */
    searchglobalflightList("getGlobalFlightList", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_POST_URL),
    getglobalflightList("getGlobalFlightList", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_POST_URL),
    getglobalreturnList("getGlobalReturnList", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_POST_URL),
    getFlightVerify("flightVerify", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),
    createInterOrder4Ctrip("createInterOrder4Ctrip", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_POST_URL),

    getMultiCabinList("getMultiCabinList", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_GET),

    getGlobalFlightOrderDetail4Ctrip("getGlobalFlightOrderDetail4Ctrip", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    getDefaultGuestHistory("getDefaultGuestHistory", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    /**
     * The fragment is whatever Utils.replaceHttpToHttps returns for SERVER_URL_NEWMYELONG,
     * computed once when the enum class initializes. getUrl still puts AppConstants.SERVER_URL in
     * front of it, and the isHttpsOpen branch does not apply to this constant.
     */
    creditCardHistoryForSafe("creditCardHistoryForSafe", Utils.replaceHttpToHttps(FlightConstants.SERVER_URL_NEWMYELONG), ReqType.JAVA_GET),

    creditCardType("creditCardType", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),

    /**
     * This takes the same one-time Utils.replaceHttpToHttps value as creditCardHistoryForSafe,
     * with a POST whose parameters go in the URL.
     */
    creditCard("creditCard", Utils.replaceHttpToHttps(FlightConstants.SERVER_URL_NEWMYELONG), ReqType.JAVA_POST_URL),

    modCreditCardForSafe("modCreditCardForSafe", Utils.replaceHttpToHttps(FlightConstants.SERVER_URL_NEWMYELONG), ReqType.JAVA_POST_URL),

    validCreditCard("validCreditCard", Utils.replaceHttpToHttps(FlightConstants.SERVER_URL_NEWMYELONG), ReqType.JAVA_GET),

    verifyCreditCard("verifyCreditCard", Utils.replaceHttpToHttps(FlightConstants.SERVER_URL_NEWMYELONG), ReqType.JAVA_GET),

    pay("pay", Utils.replaceHttpToHttps(FlightConstants.SERVER_URL_NEWMYELONG), ReqType.JAVA_POST_URL),

    GetAlipayBefundInfo("GetAlipayBefundInfo", FlightConstants.SERVER_URL_FLIGHT, ReqType.DOTNET_POST),

    //轮播图
    GET_BANNER("getBanner", "omsTrain/", ReqType.JAVA_GET),
    //机场贵宾厅
    GET_LOUNGE("getLounge", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    //机场贵宾厅明细
    GET_LOUNGE_INVENTORY("getLoungeInventory", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    //执行机场贵宾厅校验
    CHECK_BOOK_SEAT("checkBookSeat", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    //执行机票预定
    SUBMIT_ORDER("submitOrder4Ctrip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    //执行退款申请
    REFUND_TICKET("refundApply", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    //获取提示信息
    GET_TIP("getTip", "omsTrain/", ReqType.JAVA_GET),
    /**
     * This shares the getTip name with GET_TIP but uses the flight server path, where GET_TIP uses
     * the literal omsTrain/ fragment.
     */
    GET_FLIGHT_TIP("getTip", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    //机票配送信息
    GET_EXPRESSFEES("getExpressFees", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    //新增国内航班乘机人
    ADD_CUSTOMER("customer", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_POST_BODY),
    //修改国内航班乘机人
    EDIT_CUSTOMER("customer", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_PUT),
    //新增国际航班乘机人
    ADD_CUSTOMER_GLOBAL("customer", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_POST_BODY),
    //修改国际航班乘机人
    EDIT_CUSTOMER_GLOBAL("customer", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_PUT),
    //优惠券校验
    GET_PROMOCHECK("promoCheck", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    //验证短信验证码
    CHECK_SMS_VALID_CODE("checkValidCode", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    //发起短信验证码
    GET_SMS_VALID_CODE("generateValidCode", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    //获取证件Tips信息
    GET_OFFICIAL_DOC_TIP("getofficialDocTip", FlightConstants.SERVER_URL_IFLIGHT, ReqType.JAVA_POST_BODY),
    //延误理赔地址
    GET_INSURANCE_URL("getFlightDelayClaimsUrl", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    //航班预测筛选项
    GET_FORECAST_LIST_URL("getForecastByCityList", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    //航班酒店推荐
    GET_HOTEL_LIST("getHotelListForFlight", FlightConstants.SERVER_URL_HOTEL, ReqType.JAVA_GET),
    //获取首单红包状态
    GET_COUPON_STATUS("getFirstRedpacketStatus", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    //领取首单红包
    OPEN_COUPON("openFirstRedpacket", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    //获取公用配置
    COMMON_CONFIG("getGlobalRes", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_POST_BODY),
    //合并乘机人
    COMBINE_PASSENGER("customerCombine", FlightConstants.SERVER_URL_NEW_FLIGHT, ReqType.JAVA_GET),
    //获取订单状态和订单状态访问地址
    GET_ORDER_STATUS_SHOW("getOrderDetailForCallCenter", FlightConstants.SERVER_URL_NEWMYELONG, ReqType.JAVA_GET),
    //智能客服
    GET_CHAT_QUESTIONS("syncService", FlightConstants.SERVER_URL_MTOOLS+"appChat/", ReqType.JAVA_POST_BODY),
    //统一订单列表
    GET_ORDER_LIST_NEW("getFlightOrderList",FlightConstants.SERVER_URL_NEW_FLIGHT+"order/", ReqType.JAVA_GET);

    /**
     * This is the endpoint identifier returned by getName. The constructor sets it, and setName
     * can change it later; each constant is one shared instance, so any change is seen by every
     * caller.
     */
    private String name;

    /**
     * This holds only a path fragment, not a full address: getUrl adds the base in front, while
     * toString prints this raw value.
     */
    private String url;

    /**
     * This tells the network layer how to send the request, for example JAVA_GET, JAVA_POST_BODY,
     * JAVA_PUT or DOTNET_POST.
     */
    private ReqType type;

    /**
     * Every constant above uses the three-argument constructor, so each starts with 2 here unless
     * setQueneLev changes it.
     */
    private int queneLev;

    /**
     * Every declared constant goes through this constructor, which passes 2 as queneLev to the
     * full constructor.
     */
    private MyElongAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    /**
     * The values are assigned through the public setters, so the setters run at construction too.
     */
    private MyElongAPI(String name, String url, ReqType type, int queneLev) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    /**
     * This returns the name string given at construction, which can differ from the constant's
     * identifier; getSpecialSearch reports specialSearch.
     */
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The address is rebuilt on each call from the current AppConstants.isHttpsOpen, so a change
     * to that flag affects the next call without touching the enum. With the flag on,
     * GenerateFlightOrderV2 gives SERVER_URL_HTTPS + SERVER_URL_FLIGHT; with it off, it gives
     * AppConstants.SERVER_URL + SERVER_URL_FLIGHT.
     */
    public String getUrl() {
        // Comparing with == is sufficient because each enum constant has exactly one instance.
        if (AppConstants.isHttpsOpen && (GenerateFlightOrderV2 == this || verifyCashAccountPwd == this)) {
            return FlightConstants.SERVER_URL_HTTPS + url;
        }
        // This is the default base for every other constant, and for the two above when the flag
        // is off. GET_CHAT_QUESTIONS, for example, resolves to AppConstants.SERVER_URL +
        // SERVER_URL_MTOOLS + "appChat/".
        return AppConstants.SERVER_URL + url;
    }

    /**
     * This replaces only the fragment; getUrl will still add a base address in front of the new
     * value.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    /**
     * Nothing in the code shown reads this value except toString.
     */
    public int getQueneLev() {
        return queneLev;
    }

    /**
     * The change applies to the shared constant, so it lasts for the rest of the process.
     */
    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    /**
     * This prints the stored fragment rather than the result of getUrl, so the base address and
     * the HTTPS choice do not appear. fareRules, for example, prints fareRules, then
     * SERVER_URL_IFLIGHT's value, then JAVA_GET, then queneLev:2.
     */
    @Override
    public String toString() {
        return name + " " + url + " " + type + " queneLev:"
                + getQueneLev();
    }
}
