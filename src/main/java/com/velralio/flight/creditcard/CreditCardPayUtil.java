/*
 * Builds and sends the credit-card requests of the payment flow: saved-card and bank lists, adding
 * or editing a card, checking the last four digits or the security code, and a payment split
 * between a ca part and a card charge. Each request method fills a RequestOption subclass or a
 * JSON body and passes it, with the caller's IHusky and StringResponse as the expected type, to
 * act.requestHttp. The class also turns an Intent into the pay type key used by
 * CreditCardPayManager, and maps bank names to drawables from a table filled once when the class
 * loads.
 */
package com.velralio.flight.creditcard;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.entity.CreditCardType;
import com.velralio.flight.payment.PaymentClientsManager;
import com.velralio.flight.utils.PaymentUtil;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.HashMap;
import java.util.Map;

public class CreditCardPayUtil {
    private final static String TAG = "CreditCardPayUtil";
    /**
     * Filled by initBankIconData from the static block before any method can run, and only read
     * afterwards, by getBankResId.
     */
    private static Map<String, Integer> bankNameIconMap;

    static {
        initBankIconData();
    }

    /**
     * 请求信用卡列表
     *
     * @param act
     * @param husky
     * @param userCardNo
     * @param cardHistoryType
     */
    public static void requestCreditCardList(BaseVolleyActivity act, IHusky husky,
                                             long userCardNo, int cardHistoryType) {
        GetCreditCardListReq getCreditCardListReq = new GetCreditCardListReq();
        getCreditCardListReq.CardNo = userCardNo;// 卡号
        // Asks for page index 0 with a page size of 10; AccessToken and Pwd are left null.
        getCreditCardListReq.PageSize = 10;
        getCreditCardListReq.PageIndex = 0;
        getCreditCardListReq.CardHistoryType = cardHistoryType;
        act.requestHttp(getCreditCardListReq, husky, StringResponse.class, true);
    }

    /**
     * 请求信用卡银行列表
     *
     * @param act
     * @param husky
     */
    public static void requestCreditCardBankList(BaseVolleyActivity act, IHusky husky) {
        // No parameters are set, so the request is defined only by the husky passed in.
        RequestOption requestOption = new RequestOption();

        act.requestHttp(requestOption, husky, StringResponse.class, true);
    }

    /**
     * 添加信用卡
     */
    public static void requestAddCreditCard(BaseVolleyActivity act, IHusky husky, long userCardNo,
                                            String creditcardEncodeNo, String cardHolderName, String verifyCode,
                                            CreditCardType creditCardType,
                                            int idTypeIndex, String certificateEncodeNo, int expireYear,
                                            int expireMonth) {
        // Body shape is {"CreditCard": {...}}. A JSONException is swallowed, and the request is
        // still sent with whatever fields were set.
        JSONObject params = new JSONObject();
        JSONObject credit = new JSONObject();
        try {
            credit.put("ElongCardNo", userCardNo);
            credit.put("CreditCardNumber", creditcardEncodeNo);
            credit.put("HolderName", cardHolderName);// 卡主名
            credit.put("VerifyCode", verifyCode);// 安全码
            // The CreditCardType object itself is stored here, not its id.
            credit.put("CreditCardType", creditCardType);// 信用卡种类
            credit.put("CertificateType", idTypeIndex);// 证件类型编号
            credit.put("CertificateNumber", certificateEncodeNo);// 证件编号
            credit.put("ExpireYear", expireYear);
            credit.put("ExpireMonth", expireMonth);
            params.put("CreditCard", credit);
        } catch (JSONException e) {
        }
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(params);

        act.requestHttp(requestOption, husky, StringResponse.class, true);
    }

    /**
     * 修改信用卡
     *
     * @param act
     * @param husky
     * @param creditcardId
     * @param userCardNo
     * @param creditcardEncodeNo
     * @param cardHolderName
     * @param verifyCode
     * @param creditCardType
     * @param idTypeIndex
     * @param certificateEncodeNo
     * @param expireYear
     * @param expireMonth
     */

    public static void requestEditCreditCard(BaseVolleyActivity act, IHusky husky, long creditcardId,
                                             long userCardNo, String creditcardEncodeNo,
                                             String cardHolderName, String verifyCode, CreditCardType creditCardType,
                                             int idTypeIndex, String certificateEncodeNo, int expireYear, int expireMonth) {

        // Same body as requestAddCreditCard, plus the saved card's Id, with the same
        // swallowed-exception behaviour.
        JSONObject params = new JSONObject();
        JSONObject credit = new JSONObject();
        try {
            credit.put("Id", creditcardId);// 信用卡Id
            credit.put("ElongCardNo", userCardNo);
            credit.put("CreditCardNumber", creditcardEncodeNo);
            credit.put("HolderName", cardHolderName);// 卡主名
            credit.put("VerifyCode", verifyCode);// 安全码
            credit.put("CreditCardType", creditCardType);// 信用卡种类
            credit.put("CertificateType", idTypeIndex);// 证件类型编号
            credit.put("CertificateNumber", certificateEncodeNo);// 证件编号
            credit.put("ExpireYear", expireYear);
            credit.put("ExpireMonth", expireMonth);
            params.put("CreditCard", credit);
        } catch (JSONException e) {
        }
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(params);

        act.requestHttp(requestOption, husky, StringResponse.class, true);
    }

    /**
     * 请求校验信用卡后四位是否合法
     *
     * @param act
     * @param husky
     * @param bizType
     * @param creditCardInfo
     * @param lastFourNum
     */
    public static void requestVerifyLastFourNum(BaseVolleyActivity act, IHusky husky, int bizType,
                                                CreditCardInfo creditCardInfo, String lastFourNum) {

        // Nothing is sent when PaymentUtil.isEmptyString reports the entered digits empty.
        if (!PaymentUtil.isEmptyString(lastFourNum)) {

            ValidCreditCardLastFourNumReq validCreditCardLastFourNumReq = new ValidCreditCardLastFourNumReq();
            validCreditCardLastFourNumReq.creditCardHistoryId = creditCardInfo.Id;
            validCreditCardLastFourNumReq.businessType = bizType;
            // The member number comes from the signed-in User, not from creditCardInfo.
            validCreditCardLastFourNumReq.memberCardNo = User.getInstance()
                    .getCardNo();

            // 解密卡号
            String creditCardNo = PaymentUtil
                    .decodingAndDecrypt(creditCardInfo.CreditCardNumber);

            // If decryption yields null, firstTwelveNum stays null and the request still goes out.
            // A decrypted number shorter than 12 characters makes substring throw.
            if (creditCardNo != null) {
                validCreditCardLastFourNumReq.firstTwelveNum = creditCardNo
                        .substring(0, 12);
            }
            validCreditCardLastFourNumReq.lastFourNum = lastFourNum;
            validCreditCardLastFourNumReq.cardType = 1;
            validCreditCardLastFourNumReq.creditCardTypeId = creditCardInfo.CreditCardType
                    .getId();

            act.requestHttp(validCreditCardLastFourNumReq, husky, StringResponse.class, true);
        }
    }

    /**
     * 校验cvv码合法性
     *
     * @param act
     * @param husky
     * @param data
     * @param inputVerifyCode
     */
    public static void requestVerifyCVVCode(BaseVolleyActivity act, IHusky husky, CreditCardInfo data,
                                            String inputVerifyCode) {
        VerifyCreditCardReq verifyCreditCardReq = new VerifyCreditCardReq();
        // getId returns a String here; Integer.valueOf parses it, so a non-numeric type id throws
        // NumberFormatException before the request is sent.
        verifyCreditCardReq.creditCardCategory = Integer.valueOf(data.CreditCardType.getId());// 信用卡类型
        verifyCreditCardReq.CreditCardNo = data.CreditCardNumber;// 信用卡卡号加密
        verifyCreditCardReq.VerifyCode = inputVerifyCode;// 校验码

        act.requestHttp(verifyCreditCardReq, husky, StringResponse.class, true);
    }

    /**
     * 构建支付参数，请求支付
     *
     * @param act
     * @param husky
     * @param orderId
     * @param caAmount
     * @param notifyUrl
     * @param tradeToken
     * @param bizType
     * @param creditCardInfo
     * @param totalPrice
     * @param isOpenCA
     * @param caPayAmount
     * @param productId
     */
    public static void requestPay(BaseVolleyActivity act, IHusky husky, final String orderId,
                                  double caAmount, final String notifyUrl, String tradeToken,
                                  int bizType, CreditCardInfo creditCardInfo, double totalPrice,
                                  boolean isOpenCA, double caPayAmount, int productId) {
        JSONObject params = new JSONObject();
        // The card share starts at the full total. With totalPrice 500, isOpenCA true and caAmount
        // 200, a ca block of 200 is added and the card pays 300. With isOpenCA false and
        // caPayAmount 50, no ca block is added, yet the card still pays only 450.
        double ccAmount = totalPrice;

        try {
            if (isOpenCA && caAmount > 0) {
                JSONObject ca = new JSONObject();
                ca.put("ca_amt", caAmount);
                ca.put("member_card_no", User.getInstance().getCardNo());
                ca.put("ca_currency", 4601);
                params.put("ca", ca);
                ccAmount -= caAmount; // 信用卡付款金额 = 订单总价 - CA付款金额
            } else {
                ccAmount -= caPayAmount;
            }

            // When the ca part covers the whole total, ccAmount is zero or negative and no cc
            // block is sent, so the body holds just the ca block and the order fields.
            if (ccAmount > 0) {
                String month = creditCardInfo.getExpireMonth() + "";
                // Pads single-digit months, so month 3 produces the year followed by "-03-01" as
                // expire_date.
                if (month.length() == 1) {
                    month = "0" + month;
                }
                JSONObject cc = new JSONObject();
                cc.put("cc_amt", ccAmount);
                cc.put("card_holder", creditCardInfo.getHolderName());
                cc.put("cc_currency", 4601);
                cc.put("cc_customer_service_amt", 0);
                cc.put("credit_card_no", creditCardInfo.getCreditCardNumber());
                cc.put("expire_date",
                        creditCardInfo.getExpireYear() + "-" + month + "-01");// 信用卡有效期格式如下：2014-01-01
                cc.put("id_no", creditCardInfo.getCertificateNumber());
                // A null verify code is sent as an empty string rather than omitted.
                cc.put("verify_code",
                        (creditCardInfo.getVerifyCode() == null ? "" : creditCardInfo
                                .getVerifyCode()));
                cc.put("id_type", creditCardInfo.getCertificateType());
                // The member number in the card block comes from PaymentClientsManager's payment
                // user client, while the ca block takes it from User.
                cc.put("elongCardNo",PaymentClientsManager.getInstance()
                        .getPaymentUserClient().getCardNo());
                cc.put("creditCardType", creditCardInfo.getCreditCardType()
                        .getId());
                cc.put("creditCardName", creditCardInfo.getCreditCardType()
                        .getName());
                params.put("cc", cc);
            }

            // Order fields are added whether or not a ca or cc block exists, and total_amt stays
            // the full price before any split.
            params.put("order_id", orderId);
            params.put("payment_product_id", productId);
            params.put("total_amt", totalPrice);
            params.put("business_type", bizType);
            params.put("notify_url", notifyUrl);
            params.put("trade_no", tradeToken);

        } catch (JSONException e) {
            // On a JSON error the user sees a message and the method returns without sending
            // anything.
            Log.e(TAG, "requestPayProds():" + e.getMessage());
            Utils.showInfo(act, null, act.getString(R.string.get_paymethod_error));
            return;
        }

        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(params);

        act.requestHttp(requestOption, husky, StringResponse.class, true);
    }

    /**
     * An explicit "type" extra wins. Only when it is missing or -1 is "bizType" mapped, e.g.
     * bizType 1005 gives 1 and 1022 gives 4. Unknown or missing values return -1, which
     * CreditCardPayManager resolves to null unless -1 is registered. data must not be null.
     */
    public static int getPayTypeUtil(Intent data) {
        int transType = data.getIntExtra("type", -1);
        if (transType == -1) {
            // 未传type时按bizType映射
            int bztype = data.getIntExtra("bizType", -1);
            switch (bztype) {
                case 1001:
                case 1005:
                    transType = 1;
                    break;
                case 1002:
                    transType = 0;
                    break;
                case 1003:
                    transType = 3;
                    break;
                case 1006:
                    transType = 2;
                    break;
                case 1022:
                    transType = 4;
                    break;
                default:
                    break;
            }
        }
        return transType;
    }

    public static Integer getBankResId(String bankName) {
        // Exact-match lookup, unlike the substring matching of setBankIcon; unknown names and null
        // both return -1.
        Integer bankIcon = bankNameIconMap.get(bankName);
        return bankIcon != null ? bankIcon : -1;

    }

    /**
     * Several spellings point to one drawable, e.g. both 中国建设银行 and 建设银行. The null check lets a
     * repeated call reuse the existing map.
     */
    private static void initBankIconData() {
        if (bankNameIconMap == null) {
            bankNameIconMap = new HashMap<String, Integer>();
        }

        bankNameIconMap.put("招商银行", R.drawable.bank_zhaoshang);
        bankNameIconMap.put("中国建设银行", R.drawable.bank_jianshe);
        bankNameIconMap.put("建设银行", R.drawable.bank_jianshe);
        bankNameIconMap.put("中国工商银行", R.drawable.bank_gongshang);
        bankNameIconMap.put("工商银行", R.drawable.bank_gongshang);
        bankNameIconMap.put("中国银行", R.drawable.bank_zhongguo);
        bankNameIconMap.put("交通银行", R.drawable.bank_jiaotong);
        bankNameIconMap.put("中信银行", R.drawable.bank_zhongxin);
        bankNameIconMap.put("广发银行", R.drawable.bank_guangfa);
        bankNameIconMap.put("中国民生银行", R.drawable.bank_minsheng);
        bankNameIconMap.put("民生银行", R.drawable.bank_minsheng);
        bankNameIconMap.put("兴业银行", R.drawable.bank_xingye);
        bankNameIconMap.put("上海浦东发展银行", R.drawable.bank_shanghaipudong);
        bankNameIconMap.put("浦发银行", R.drawable.bank_shanghaipudong);
        bankNameIconMap.put("中国光大银行", R.drawable.bank_guangda);
        bankNameIconMap.put("光大银行", R.drawable.bank_guangda);
        bankNameIconMap.put("中国农业银行", R.drawable.bank_nongye);
        bankNameIconMap.put("平安银行", R.drawable.bank_pingan);
        bankNameIconMap.put("深圳发展银行", R.drawable.bank_shenfazhan);
        bankNameIconMap.put("北京银行", R.drawable.bank_beijing);
        bankNameIconMap.put("上海银行", R.drawable.bank_shanghai);
        bankNameIconMap.put("华夏银行", R.drawable.bank_huaxia);
        bankNameIconMap.put("中国邮政储蓄银行", R.drawable.bank_youzheng);
        bankNameIconMap.put("宁波银行", R.drawable.bank_ningbo);
    }

    /**
     * Matches by substring and tests the branches in order, so the first hit wins and any name
     * containing 招商 gets that icon. The view is made visible first, so one hidden by an earlier
     * unmatched name shows again; a name matching no branch hides it. bankName must not be null.
     */
    public static void setBankIcon(ImageView iconView, String bankName) {

        iconView.setVisibility(View.VISIBLE);
        if (bankName.contains("招商")) {
            iconView.setBackgroundResource(R.drawable.bank_zhaoshang);
        } else if (bankName.contains("建设")) {
            iconView.setBackgroundResource(R.drawable.bank_jianshe);
        } else if (bankName.contains("工商")) {
            iconView.setBackgroundResource(R.drawable.bank_gongshang);
        } else if (bankName.contains("中国银行")) {
            iconView.setBackgroundResource(R.drawable.bank_zhongguo);
        } else if (bankName.contains("交通")) {
            iconView.setBackgroundResource(R.drawable.bank_jiaotong);
        } else if (bankName.contains("中信")) {
            iconView.setBackgroundResource(R.drawable.bank_zhongxin);
        } else if (bankName.contains("广发") || bankName.contains("广东发展")) {
            iconView.setBackgroundResource(R.drawable.bank_guangfa);
        } else if (bankName.contains("民生")) {
            iconView.setBackgroundResource(R.drawable.bank_minsheng);
        } else if (bankName.contains("兴业")) {
            iconView.setBackgroundResource(R.drawable.bank_xingye);
        } else if (bankName.contains("上海浦东发展银行")
                || bankName.contains("浦发")) {
            iconView.setBackgroundResource(R.drawable.bank_shanghaipudong);
        } else if (bankName.contains("光大")) {
            iconView.setBackgroundResource(R.drawable.bank_guangda);
        } else if (bankName.contains("农业")) {
            iconView.setBackgroundResource(R.drawable.bank_nongye);
        } else if (bankName.contains("平安")) {
            iconView.setBackgroundResource(R.drawable.bank_pingan);
        } else if (bankName.contains("深圳发展银行")) {
            iconView.setBackgroundResource(R.drawable.bank_shenfazhan);
        } else if (bankName.contains("北京银行")) {
            iconView.setBackgroundResource(R.drawable.bank_beijing);
        } else if (bankName.contains("上海银行")) {
            iconView.setBackgroundResource(R.drawable.bank_shanghai);
        } else if (bankName.contains("华夏")) {
            iconView.setBackgroundResource(R.drawable.bank_huaxia);
        } else if (bankName.contains("中国邮政储蓄")) {
            iconView.setBackgroundResource(R.drawable.bank_youzheng);
        } else if (bankName.contains("宁波银行")) {
            iconView.setBackgroundResource(R.drawable.bank_ningbo);
        } else {
            iconView.setVisibility(View.GONE);
        }

    }
}
