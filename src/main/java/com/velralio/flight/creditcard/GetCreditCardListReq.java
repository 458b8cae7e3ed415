/*
 * Query parameters for one page of a member's saved credit cards, as filled by
 * CreditCardPayUtil.requestCreditCardList.
 */
package com.velralio.flight.creditcard;

import com.velralio.framework.netmid.request.RequestOption;

public class GetCreditCardListReq extends RequestOption {
    public long CardNo;

    public int PageSize;

    public int PageIndex;

    public int CardHistoryType;

    public String AccessToken;
    public String Pwd;

}
