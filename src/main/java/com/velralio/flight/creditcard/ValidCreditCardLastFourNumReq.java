/*
 * Request for checking a saved card's last four digits. It carries the card history id, business
 * type, member number, the first twelve and last four digits, and the card type ids, as filled by
 * CreditCardPayUtil.requestVerifyLastFourNum.
 */
package com.velralio.flight.creditcard;

import com.velralio.framework.netmid.request.RequestOption;

public class ValidCreditCardLastFourNumReq extends RequestOption {

    public long creditCardHistoryId;// 常用卡信用卡信息主键Id

    public int businessType;// 业务类型

    public long memberCardNo;// 会员卡号

    public String firstTwelveNum;// 信用卡前12位数字

    public String lastFourNum;// 信用卡后4位数字

    public int cardType;// 卡类型

    public String creditCardTypeId;// 信用卡类型Id

    /**
     * Prints every field in declaration order; unset strings appear as null.
     */
    @Override
    public String toString() {
        return "ValidCreditCardLastFourNumReq [creditCardHistoryId="
                + creditCardHistoryId + ", businessType=" + businessType
                + ", memberCardNo=" + memberCardNo + ", firstTwelveNum="
                + firstTwelveNum + ", lastFourNum=" + lastFourNum
                + ", cardType=" + cardType + ", creditCardTypeId="
                + creditCardTypeId + "]";
    }

}
