/*
 * Request parameters for checking a cash account transaction password, sent with the user's card
 * number, channel ID and access token.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class VerifyCashAccountPwdReq extends RequestOption {

    /**
     * 用户CardNo
     */
    public long CardNo;

    /**
     * 输入交易密码
     */
    public String Pwd;

    /**
     *渠道号
     */
    public String ChannelId;

    /**
     *调用方
     */
    public String AccessToken;
}
