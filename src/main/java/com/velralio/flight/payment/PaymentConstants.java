/*
 * Holds the string keys and numeric codes shared by the payment screens: keys for intent extras
 * and request or response fields, codes for business types, pay-from sources, payment methods,
 * providers and card types, and the server address fields. Some keys share one string, such as
 * OrderID and ATTR_ORDERID or CardNo and ATTR_CARDNO, so they name the same entry.
 * PAY_FROM_HOTEL_PREPAY and BUSINESS_TYPE_DEFAULT are both 0, so a switch over these values cannot
 * give them separate cases. The PAY_METHOD_ codes, 0 to 5, and the PAYMETHOD_ codes in the 4300s
 * are separate schemes and must not be mixed.
 */
package com.velralio.flight.payment;

public class PaymentConstants {
    /**
     * bundle bizType
     */
    public final static String bizType = "bizType";
    /**
     * BizType
     */
    public final static String BizType = "BizType";
    /**
     * insuranceCount
     */
    public final static String insuranceCount = "insuranceCount";
    /**
     * 保险单价
     */
    public final static String insuranceOnePrice = "insuranceOnePrice";
    /**
     * phoneNumber
     */
    public final static String phoneNumber = "phoneNumber";
    /**
     * productCode
     */
    public final static String productCode = "productCode";
    /**
     * productSubCode
     */
    public final static String productSubCode = "productSubCode";
    /**
     * isFromCreditCardPay
     */
    public final static String isFromCreditCardPay = "isFromCreditCardPay";
    /**
     * bankCardNo
     */
    public final static String bankCardNo = "bankCardNo";
    /**
     * cardHolder
     */
    public final static String cardHolder = "cardHolder";
    /**
     * expireDate
     */
    public final static String expireDate = "expireDate";
    /**
     * expireMonth
     */
    public final static String expireMonth = "expireMonth";
    /**
     * expireYear
     */
    public final static String expireYear = "expireYear";
    /**
     * idType
     */
    public final static String idType = "idType";
    /**
     * idNo
     */
    public final static String idNo = "idNo";
    /**
     * cardHistoryType
     */
    public final static String cardHistoryType = "cardHistoryType";
    /**
     * cardHistoryId
     */
    public final static String cardHistoryId = "cardHistoryId";
    /**
     * usableDate
     */
    public final static String usableDate = "usableDate";

    /**
     * needVerifyCode
     */
    public final static String needVerifyCode = "needVerifyCode";

    /**
     * Bundle and map keys are case-sensitive, so constants that differ only in case, such as
     * bizType and BizType or OrderID and OrderId, name different entries; this recorder key must
     * be used exactly as written.
     */
    public final static String PAYMENT_RESET_PWD_RECORDER = "payment_reset_pwd_recorder";

    /**
     * PRODUCTCODE_CREDITCARD and QUICKPAY_CREDITCARD both carry a credit card label but hold
     * different strings, so they are not interchangeable in comparisons.
     */
    public static final String  PRODUCTCODE_CREDITCARD = "0000";// 信用卡
    public static final String  QUICKPAY_CREDITCARD = "1000";//信用卡
    public static final String  QUICKPAY_DEBITCARD = "1001";//借记卡
    /**
     * A key string, not a product code, even though it sits among the QUICKPAY codes.
     */
    public static final String  QUICKPAY_SELECTED_CARD_INFO = "quickpay_selected_card_info";
    /**
     * These aliases point at the constants above, so productCodeQuickPayCreditCard equals
     * QUICKPAY_CREDITCARD and productCodeCreditCard equals PRODUCTCODE_CREDITCARD; changing the
     * upper-case constant changes the alias too.
     */
    public final static String productCodeQuickPayCreditCard = QUICKPAY_CREDITCARD;
    public final static String productCodeQuickPayUniCard = QUICKPAY_DEBITCARD;
    public final static String productCodeCreditCard = PRODUCTCODE_CREDITCARD;
    /**
     * Credit card sub-code held as a string, so it is compared with equals, not as an int.
     */
    public final static String productSubCodeCreditCard = "0";

    /**
     * bundle bankCardType
     */
    public final static String bankCardType = "bankCardType";

    // 信用卡类型数字表示
    public final static int BANKCARD_TYPE_CREDITCARD = 1;// 信用卡
    /**
     * Bank card types are numbered from 1: credit is 1 and debit is 2.
     */
    public final static int BANKCARD_TYPE_DEBITCARD = 2;// 借记卡

    // 历史卡类型数字表示
    public final static int CARD_HISTORYTYPE_CREDITCARD = 0;// 信用卡
    /**
     * Card history types count from 0, one below the BANKCARD_TYPE_ values: a bank card type of 2
     * (debit) becomes history type 1. Values must therefore be mapped, not copied, between the two
     * fields.
     */
    public final static int CARD_HISTORYTYPE_DEBITCARD = 1;// 借记卡

    /**
     * bundle isCreditCard
     */
    public final static String isCreditCard = "isCreditCard";
    /**
     * bundle paymentJsonStr
     */
    public final static String paymentJsonStr = "paymentJsonStr";

    /**
     * bundle gorderId
     */
    public final static String gorderId = "PaymentConstants.";

    /**
     * bundle payFrom
     */
    public final static String BUNDLEKEY_PAYFROM = "payFrom";

    /**
     * amt, caAmount and caPayAmount are three separate keys; an amount stored under one cannot be
     * read under another.
     */
    public final static String amt = "amt";

    public final static String caAmount = "caAmount";

    public final static String caPayAmount = "caPayAmount";

    /**
     * bundle tradeToken
     */
    public final static String tradeToken = "tradeToken";

    /**
     * bundle tradeNo
     */
    public final static String tradeNo = "tradeNo";

    /**
     * trade_no
     */
    public final static String trade_no = "trade_no";

    /**
     * fastTradeNo
     */
    public final static String fastTradeNo = "fastTradeNo";

    /**
     * IsInstant
     */
    public final static String IsInstant = "IsInstant";

    /**
     * bundle startDate
     */
    public final static String startDate = "startDate";

    /**
     * bundle endDate
     */
    public final static String endDate = "endDate";

    /**
     * arriveDateCalendar
     */
    public final static String arriveDateCalendar = "arriveDateCalendar";

    /**
     * categoryId
     */
    public final static String categoryId = "categoryId";

    /**
     * productId
     */
    public final static String productId = "productId";

    /**
     * bundle isCanback
     */
    public final static String isCanback = "isCanback";

    /**
     * IsVouch
     */
    public final static String IsVouch = "IsVouch";

    /**
     * bundle hotelName
     */
    public final static String hotelName = "hotelName";

    /**
     * bundle seatName
     */
    public final static String seatName = "seatName";

    /**
     * bundle duration
     */
    public final static String duration = "duration";

    /**
     * bundle fromTime
     */
    public final static String fromTime = "fromTime";

    /**
     * HotelOrderSubmitParam
     */
    public final static String HotelOrderSubmitParam = "HotelOrderSubmitParam";

    /**
     * 担保类型
     */
    public final static String AuthorizeType = "AuthorizeType";

    /**
     * totalPrice
     */
    public final static String totalPrice = "totalPrice";

    /**
     * orderPrice
     */
    public final static String orderPrice = "orderPrice";

    /**
     * bundle toTime
     */
    public final static String toTime = "toTime";

    /**
     * bundle trainNumber
     */
    public final static String trainNumber = "trainNumber";

    /**
     * seatAmount
     */
    public final static String seatAmount = "seatAmount";

    /**
     * bundle fromStationName
     */
    public final static String fromStationName = "fromStationName";

    /**
     * bundle toStationName
     */
    public final static String toStationName = "toStationName";

    /**
     * bundle descInfo
     */
    public final static String descInfo = "descInfo";

    /**
     * bundle descTitle
     */
    public final static String descTitle = "descTitle";

    /**
     * bundle descSubhead
     */
    public final static String descSubhead = "descSubhead";
    /**
     * bundle footInfo1
     */
    public final static String footInfo1 = "footInfo1";

    /**
     * bundle footInfo2
     */
    public final static String footInfo2 = "footInfo2";

    /**
     * bundle roomNum
     */
    public final static String roomNum = "roomNum";

    /**
     * bundle verifyCode
     */
    public final static String verifyCode = "verifyCode";

    /**
     * bundle paymentUrl
     */
    public final static String ATTR_PAYMENTURL = "PaymentUrl";

    /**
     * bundle isGetRequest
     */
    public final static String ATTR_ISGETREQUEST = "isGetRequest";

    /**
     * bundle ATTR_ORDERID
     */
    public final static String ATTR_ORDERID = "OrderID";

    /**
     * OrderId
     */
    public final static String OrderID = "OrderID";

    /**
     * OrderId
     */
    public final static String OrderId = "OrderId";

    /**
     * OrderId
     */
    public final static String order_id = "order_id";

    /**
     * bundle ATTR_CARDNO
     */
    public final static String ATTR_CARDNO = "CardNo";

    /**
     * CardNo
     */
    public final static String CardNo = "CardNo";

    /**
     * bundle ATTR_PWD
     */
    public final static String ATTR_PWD = "Pwd";

    /**
     * Pwd
     */
    public final static String Pwd = "Pwd";

    /**
     * 返回结果字段
     */
    public final static String IsError = "IsError";

    /**
     * Field names in result data, alongside IsError above. They start with a capital letter, while
     * the lower_snake keys further down, such as pay_status, form a different set, so PayStatus
     * and pay_status are distinct keys.
     */
    public final static String ErrorMessage = "ErrorMessage";

    public final static String IsSuccess = "IsSuccess";

    public final static String PayStatus = "PayStatus";

    /**
     * 国内商务类型
     */
    public final static int BUSINESS_TYPE_DEFAULT = 0;

    /**
     * 国内团购类型
     */
    public final static int PAY_FROM_GROUPON = 1;

    /**
     * 国内机票类型
     */
    public final static int PAY_FROM_FLIGHT = 2;

    /**
     * 国内火车票类型
     */
    public final static int PAY_FROM_RAILWAY = 3;

    /**
     * 国际业务类型
     */
    public final static int PAY_FROM_GLOBALHOTEL = 4;

    /**
     * 封装HotelPrepayOrder
     */
    public final static int PAY_FROM_HOTEL_PREPAY = 0;

    /**
     * 封装HotelVouchOrder
     */
    public final static int PAY_FROM_HOTEL_VOUCH = 5;

    /**
     * 支付完成后，支付页面发出的回调标示
     */
    public final static String ACTIVITY_RESULT_BACK = "RESULT_BACK";

    /**
     * 支付信用卡方式
     */
    public final static int PAY_METHOD_CREDIT = 0;

    /**
     * 支付支付宝WAP支付方式
     */
    public final static int PAY_METHOD_ALI_NET = 1;

    /**
     * 支付支付宝客户端支付方式
     */
    public final static int PAY_METHOD_ALI_CLIENT = 2;

    /**
     * 银联支付方式
     */
    public final static int PAY_METHOD_UNION = 3;

    /**
     * 微信支付
     */
    public final static int PAY_METHOD_WEIXIN = 4;

    /**
     * 当面付
     */
    public final static int PAY_METHOD_QUICK_PAY = 5;

    // 支付提供者ID
    public final static int PAY_PROVIDERID_WEIXIN = 4222;

    // 微信AppId
    public final static String WEIXIN_APPID = "YOUR_WEIXIN_APPID";

    // 微信是否可用
    public final static boolean WEIXIN_USABLE = true;

    /**
     * CHANNEL_TYPE
     */
    public final static int CHANNEL_TYPE = 9103;

    /**
     * 人民币币种代码
     */
    public static final int RMB_CODE = 4601;

    /**
     * 异步线程类型
     */
    public static final int ASYNCTASK_JSON = 0;

    /**
     * verify 方法
     */
    public static final String ACTION_VERIFYCASHACCOUNTPWD = "verifyCashAccountPwd";

    /**
     * 判断验证码过多的code码
     */
    public static final String OVER_LIMITED_TIMES = "1056";

    /**
     * 发送验证码的方法
     */
    public static final String ACTION_SMS = "sms";

    /**
     * 支付的方法
     */
    public static final String ACTION_PAY = "pay";

    /**
     * 支持微信支付
     */
    public static final int PAYMETHOD_WEIXIN = 4311;

    /**
     * 支付宝Wap支付
     */
    public static final int PAYMETHOD_ALI_WAP = 4308;

    /**
     * 支付宝客户端支付
     */
    public static final int PAYMETHOD_ALI = 4307;

    /**
     * 支付宝支付提供者ID
     */
    public static final int PAY_PROVIDERID_ALI = 4201;

    /**
     * cashAmount
     */
    public final static String ACTION_CASHAMOUNTBYBIZTYPE = "cashAmountByBizType";

    /**
     * 未支付订单
     */
    public final static String ACTION_GETPAYPRODSBYORDERID = "getPayProdsByOrderId";

    // 支付信息（sdk所需）
    public static final String pay_info = "pay_info";

    // 支付信息（sdk所需）
    public static final String pay_url = "pay_url";

    // return_url
    public static final String return_url = "return_url";
    // notify_url
    public static final String notify_url = "notify_url";
    // cancel_url
    public static final String cancel_url = "cancel_url";

    public static final String pay_status = "pay_status";

    /**
     * The ca_ and dc_ keys form parallel sets: ca and dc name the part itself, with _currency and
     * _amt keys beside each, while total_amt is labelled as the total price.
     */
    public static final String ca_currency = "ca_currency";
    public static final String ca_amt = "ca_amt";
    public static final String ca = "ca";
    public static final String dc_currency = "dc_currency";
    // 银行卡
    public static final String dc_amt = "dc_amt";
    // 客户手续费
    public static final String dc_customer_service_amt = "dc_customer_service_amt";
    public static final String dc = "dc";
    // 总价
    public static final String total_amt = "total_amt";
    public static final String isOpenCA = "isOpenCA";
    /**
     * external_bank_id and bankName are separate keys, one in lower_snake case and one in camel
     * case; each must be spelled exactly to match.
     */
    public static final String external_bank_id = "external_bank_id";
    public static final String bankName = "bankName";

    /**
     * A static final boolean with a constant initializer is a compile-time constant, so other
     * classes inline its value and must be recompiled when it changes.
     */
    public final static boolean DEBUG = true;

    /**
     * Not final, so it can be reassigned at run time, and later reads see the new value;
     * DefaultPaymentServerAddressClient reads it on every call.
     */
    public static String SERVER_URL = "http://api.example/";

    /**
     * Computed once, when this class initializes, from SERVER_URL's value at that moment.
     * Reassigning SERVER_URL afterwards does not update this field, which keeps the first address
     * with myelong/ appended.
     */
    public static String SERVER_URL_NEWMYELONG = SERVER_URL + "myelong/";

    /**
     * Mutable static flag that starts as false.
     */
    public static boolean isHttpsOpen = false;

    /**
     * orderAmount and orderId are camel-case keys, distinct from OrderId, OrderID and order_id
     * above; each spelling is a separate entry.
     */
    public static final String orderAmount = "orderAmount";

    public static final String orderId = "orderId";

    public static final String body = "body";

    public static final String notifyUrl = "notifyUrl";

    public static final String weiXinProductName = "weiXinProductName";

    public static final String wxPaymentUrl = "wxPaymentUrl";

    public static final String quickPayHistoryStr = "quickPayHistoryStr";

    public static final String payment_method = "payment_method";

    public static final String member_card_no = "member_card_no";

    public static final String payment_product_id = "payment_product_id";

    public static final String payment_provider_id = "payment_provider_id";

    /**
     * channelType is only a key name; the channel number itself is CHANNEL_TYPE, which
     * PaymentHelper passes to PaymentConfig.setPaymentChannel.
     */
    public static final String channelType = "channelType";

    public static final String subject = "subject";

    /**
     * 国内酒店，团购，火车票，机票
     */
    public static final int BIZTYPE_GROUPON = 1006;// 团购

    /**
     * Business type codes are four-digit numbers and differ from the small PAY_FROM_ codes: a
     * flight is 1002 as a business type but 2 as a pay-from value.
     */
    public static final int BIZTYPE_HOTEL = 1001;// 国内酒店

    /**
     * BIZTYPE_HOTEL and BIZTYPE_HOTEL_PREPAY both carry the domestic hotel label but hold 1001 and
     * 1005, so a check for one does not match the other.
     */
    public static final int BIZTYPE_HOTEL_PREPAY = 1005;// 国内酒店

    public static final int BIZTYPE_HOTEL_GLOBAL = 1003;// 国际酒店

    public static final int BIZTYPE_BUS = 1014;// 汽车票

    public static final int BIZTYPE_FLIGHT = 1002;// 飞机票

    public static final int BIZTYPE_RAILWAY = 1022;// 火车票

    /**
     * businessType and business_type are two different keys; data written under one is not found
     * under the other.
     */
    public static final String businessType = "businessType";

    public static final String business_type = "business_type";

    /**
     * 语言（international）
     */
    public static final String language = "language";

    /**
     * elongCardNo is a key separate from CardNo and member_card_no.
     */
    public static final String elongCardNo = "elongCardNo";
    public static final String isNeedInVoice = "isNeedInVoice";

}
