/*
 * Request for sending order information to the user. sendType takes one of the SENDTYPE values (1
 * or 2), and type takes one of the PAGETYPE page names, domestic or global.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class SendMessageReq extends BaseFlightRequest{

	 /** 当前页面名称 **/
    public String type;
    /** 短信内容类型 1短信 2邮件 **/
    public int sendType;
    /** 订单号 **/
    public String orderNo;
    /** 手机语言 **/
    public String language;

    public static final int SENDTYPE_SHORT_MESSAGE = 1;
    public static final int SENDTYPE_SHORT_EMAIL = 2;
    public static final String PAGETYPE_DOMESTIC= "ServiceSMS2";
    public static final String PAGETYPE_GLOBAL = "ENServiceSMS2";

    public SendMessageReq(){
    	
    }

	
}
