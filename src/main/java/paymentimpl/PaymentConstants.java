/*
 * Shared constants for the payment layer: Intent and JSON key names, action names, numeric codes
 * for pay methods, providers, biz types and card types, and a few mutable settings. Every member
 * is static and is read straight from the class. The non-final fields SERVER_URL,
 * SERVER_URL_NEWMYELONG and isHttpsOpen are process-wide state that any code can reassign. In the
 * shown code, FlightsPaymentCounterImpl reads the flight BIZTYPE_ codes and PaymentHelper reads
 * CHANNEL_TYPE, WEIXIN_APPID and WEIXIN_USABLE.
 */
package paymentimpl;

public class PaymentConstants
{
    public static final boolean DEBUG = true;
    /**
     * Not final, so it can be replaced at runtime; PaymentHelper gives the payment library the URL
     * from com.velralio.payment.base.PaymentConstants, not this field.
     */
    public static String SERVER_URL = "http://mobile-api.example/";
    /**
     * Computed once, at class initialisation, by appending "myelong/" to SERVER_URL; assigning
     * SERVER_URL later leaves this value unchanged.
     */
    public static String SERVER_URL_NEWMYELONG = SERVER_URL + "myelong/";
    public static boolean isHttpsOpen = false;

    public static final String ACTION_PAY = "pay";
    public static final String ACTION_GETPAYPRODSBYORDERID = "getPayProdsByOrderId";
    public static final String ACTION_VERIFYCASHACCOUNTPWD = "verifyCashAccountPwd";
    public static final String ACTION_CASHAMOUNTBYBIZTYPE = "cashAmountByBizType";
    public static final String ACTION_SMS = "sms";

    /**
     * Several key pairs hold the same string (OrderID and ATTR_ORDERID, CardNo and ATTR_CARDNO,
     * Pwd and ATTR_PWD), so either name yields the same key. OrderId differs from OrderID only in
     * case, which makes it a different key in case-sensitive lookups.
     */
    public static final String CardNo = "CardNo";
    public static final String Pwd = "Pwd";
    public static final String OrderId = "OrderId";
    public static final String AuthorizeType = "AuthorizeType";
    public static final String BizType = "BizType";
    public static final String OrderID = "OrderID";
    public static final String IsSuccess = "IsSuccess";
    public static final String ErrorMessage = "ErrorMessage";
    public static final String ATTR_ORDERID = "OrderID";
    public static final String ATTR_CARDNO = "CardNo";
    public static final String ATTR_PWD = "Pwd";
    public static final String ATTR_ISGETREQUEST = "isGetRequest";
    public static final String ATTR_PAYMENTURL = "PaymentUrl";
    public static final String PayStatus = "PayStatus";
    public static final String IsError = "IsError";
    public static final String IsInstant = "IsInstant";
    public static final String IsVouch = "IsVouch";
    /**
     * Held as a String, so it must be compared with equals against a string code, not as an int.
     */
    public static final String OVER_LIMITED_TIMES = "1056";
    public static final String PAYMENT_RESET_PWD_RECORDER = "payment_reset_pwd_recorder";

    /**
     * These PAYMETHOD_ codes are unrelated to the small PAY_METHOD_ indices below (for example
     * 4311 versus 4), so a value from one set cannot stand in for the other.
     */
    public static final int PAYMETHOD_ALI = 4307;
    public static final int PAYMETHOD_ALI_WAP = 4308;
    public static final int PAYMETHOD_WEIXIN = 4311;

    public static final String external_bank_id = "external_bank_id";
    public static final int RMB_CODE = 4601;
    /**
     * The PAY_FROM_ values run from 0 to 5, each distinct.
     */
    public static final int PAY_FROM_HOTEL_PREPAY = 0;
    public static final int PAY_FROM_GROUPON = 1;
    public static final int PAY_FROM_FLIGHT = 2;
    public static final int PAY_FROM_RAILWAY = 3;
    public static final int PAY_FROM_GLOBALHOTEL = 4;
    public static final int PAY_FROM_HOTEL_VOUCH = 5;
    public static final String BUNDLEKEY_PAYFROM = "payFrom";

    public static final int CHANNEL_TYPE = 9103;
    /**
     * The PAY_METHOD_ indices also run from 0 to 5, with credit card at 0.
     */
    public static final int PAY_METHOD_CREDIT = 0;
    public static final int PAY_METHOD_ALI_NET = 1;
    public static final int PAY_METHOD_ALI_CLIENT = 2;
    public static final int PAY_METHOD_UNION = 3;
    public static final int PAY_METHOD_WEIXIN = 4;
    public static final int PAY_METHOD_QUICK_PAY = 5;

    /**
     * BIZTYPE_FLIGHT and BIZTYPE_IFLIGHT both equal 1002, so these two cannot be told apart by
     * value; FlightsPaymentCounterImpl.setBizType chooses among the four flight codes.
     */
    public final static int BIZTYPE_FLIGHT = 1002;
    public static final int BIZTYPE_HOTEL = 1001;
    public final static int BIZTYPE_IFLIGHT = 1002;
    public final static int BIZTYPE_GROUPON = 1006;
    public final static int BIZTYPE_HOTEL_GLOBAL = 1003;
    public static final int BIZTYPE_HOTEL_PREPAY = 1005;
    public final static int BIZTYPE_RAILWAY = 1022;
    public final static int BIZTYPE_BUS = 1014;
    /**
     * The _NEW flight codes are the ones setBizType picks when the Intent carries a company code.
     */
    public final static int BIZTYPE_IFLIGHT_NEW = 1045;
    public final static int BIZTYPE_FLIGHT_NEW = 1044;
    
    
    public final static int ASYNCTASK_JSON = 0;

    /**
     * Card history types start at 0, while BANKCARD_TYPE_ below starts at 1 for the same two card
     * kinds, so the two sets cannot be swapped.
     */
    public static final int CARD_HISTORYTYPE_CREDITCARD = 0;
    public static final int CARD_HISTORYTYPE_DEBITCARD = 1;

    public static final int BANKCARD_TYPE_CREDITCARD = 1;
    public static final int BANKCARD_TYPE_DEBITCARD = 2;

    public static final String HotelOrderSubmitParam = "HotelOrderSubmitParam";

    public static final int BUSINESS_TYPE_DEFAULT = 0;

    public static final String ACTIVITY_RESULT_BACK = "RESULT_BACK";

    public static final String paymentJsonStr = "paymentJsonStr";

    /**
     * Product codes are strings, and several are duplicated under a second name: "0000" is also
     * productCodeCreditCard, "1000" is also productCodeQuickPayCreditCard and "1001" is also
     * productCodeQuickPayUniCard.
     */
    public static final String PRODUCTCODE_CREDITCARD = "0000";
    public static final String QUICKPAY_CREDITCARD = "1000";
    public static final String QUICKPAY_DEBITCARD = "1001";

    public static final String productCodeQuickPayCreditCard = "1000";//快捷支付信用卡
    public static final String productCodeQuickPayUniCard = "1001";//快捷支付借记卡

    public static final String QUICKPAY_SELECTED_CARD_INFO = "quickpay_selected_card_info";

    //银联新加参数
    public final static String bankName = "bankName";

    /**
     * Card expiry is available both as one expireDate key and as separate expireMonth and
     * expireYear keys.
     */
    public final static String expireDate = "expireDate";
    public final static String expireMonth = "expireMonth";
    public final static String expireYear = "expireYear";
    public final static String bankCardNo = "bankCardNo";
    public final static String cardHolder = "cardHolder";
    public final static String idType = "idType";
    public final static String idNo = "idNo";
    public final static String phoneNumber = "phoneNumber";
    public final static String bankCardType = "bankCardType";
    public final static String cardHistoryId = "cardHistoryId";
    public final static String cardHistoryType = "cardHistoryType";
    public final static String isFromCreditCardPay = "isFromCreditCardPay";
    public final static String quickPayHistoryStr = "quickPayHistoryStr";
    public final static String needVerifyCode = "needVerifyCode";
    public final static String verifyCode = "verifyCode";
    public final static String business_type = "business_type";


    //是否支持信用卡
    public final static String isCreditCard = "isCreditCard";

    public final static String orderPrice = "orderPrice";

    //CA信息
    public final static String caAmount = "caAmount";

    public final static String isNeedInVoice = "isNeedInVoice";

    public final static String arriveDateCalendar = "arriveDateCalendar";

    public final static String businessType = "businessType";

    /**
     * "bizType" differs from BizType ("BizType") only in case, and businessType and business_type
     * are different strings again, so each one is a separate key.
     */
    public final static String bizType = "bizType";

    public final static String isOpenCA = "isOpenCA";

    public final static String channelType = "channelType";

    public final static String productCode = "productCode";

    public final static String productSubCode = "productSubCode";

    public final static String productSubCodeCreditCard = "0";
    /**
     * Together with productSubCodeCreditCard "0", this forms the credit-card product/sub-code
     * pair.
     */
    public final static String productCodeCreditCard = "0000";

    public final static String gorderId = "PaymentConstants.";

    public final static String isCanback = "isCanback";

    public final static String caPayAmount = "caPayAmount";

    public final static String elongCardNo = "elongCardNo";

    public final static String categoryId = "categoryId";

    /**
     * These underscore-style keys (order_id, total_amt and so on) are different strings from
     * camelCase keys such as orderId below.
     */
    public static final String cancel_url = "cancel_url";
    public static final String order_id = "order_id";
    public static final String total_amt = "total_amt";
    public static final String return_url = "return_url";
    public static final String notify_url = "notify_url";
    public static final String trade_no = "trade_no";
    public static final String pay_status = "pay_status";
    public static final String pay_info = "pay_info";
    public static final String member_card_no = "member_card_no";

    public static final String pay_url = "pay_url";
    /**
     * Amounts come paired with currency keys: ca_amt with ca_currency, and dc_amt with
     * dc_currency.
     */
    public static final String ca_amt = "ca_amt";
    public static final String ca_currency = "ca_currency";
    public static final String dc_amt = "dc_amt";
    public static final String dc_currency = "dc_currency";
    public static final String body = "body";
    public static final String subject = "subject";
    public static final String ca = "ca";
    public static final String dc = "dc";
    public static final String wxPaymentUrl = "wxPaymentUrl";


    //tongyong
    public static final String productId = "productId";
    public static final String weiXinProductName = "weiXinProductName";
    public static final String totalPrice = "totalPrice";

    //weixin
    public static final String payment_product_id = "payment_product_id";
    public static final String payment_provider_id = "payment_provider_id";
    public static final String payment_method = "payment_method";
    public static final String amt = "amt";   //fromweixin
    public static final String dc_customer_service_amt = "dc_customer_service_amt";
    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";
    /**
     * Final and true; PaymentHelper passes it to PaymentConfig.setWxUseable.
     */
    public static final boolean WEIXIN_USABLE = true;
    /**
     * Provider ids are carried under the payment_provider_id key, separate from the method codes
     * carried under payment_method.
     */
    public static final int PAY_PROVIDERID_ALI=4201;
    public static final int PAY_PROVIDERID_WEIXIN=4222;

    //虚拟商品
    public static final String notifyUrl = "notifyUrl"; //fromvirtual
    public static final String tradeToken = "tradeToken"; //fromvirtual
    public static final String fastTradeNo = "fastTradeNo";//fromvirtual

    //火车票
    public static final String trainNumber = "trainNumber";
    public static final String orderAmount = "orderAmount";
    public static final String seatAmount = "seatAmount";
    public static final String insuranceOnePrice = "insuranceOnePrice";
    public static final String insuranceCount = "insuranceCount";
    public static final String toStationName = "toStationName";
    public static final String fromStationName = "fromStationName";
    public static final String toTime = "toTime";
    public static final String fromTime = "fromTime";
    /**
     * The same "orderId" key that FlightsPaymentCounterImpl reads from its Intent, although that
     * class uses the literal rather than this constant.
     */
    public static final String orderId = "orderId";
    public static final String tradeNo = "tradeNo";
    public static final String descInfo = "descInfo";
    public static final String seatName = "seatName";

    public static final String descTitle = "descTitle";
    public static final String descSubhead = "descSubhead";
    public static final String duration = "duration";
    public static final String startDate = "startDate";
    public static final String endDate = "endDate";
    public static final String footInfo1 = "footInfo1";
    public static final String footInfo2 = "footInfo2";
    public static final String roomNum = "roomNum";
    public static final String usableDate = "usableDate";

    //酒店
    public final static String hotelName="hotelName";


    public static final String language = "language";

}
