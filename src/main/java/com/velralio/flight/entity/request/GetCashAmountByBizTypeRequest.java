package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * By the formula below, a domestic flight with X = 500 gives A = 200 + 300 × 0.3 = 290, and X =
 * 150 gives A = 150.
 */
public class GetCashAmountByBizTypeRequest extends RequestOption {

    /** 获取Token标识 */
    public String AccessToken;
    /** 用户ID */
    public long CardNo;
    /** 用户ID */
    public long MemberCardNo;
    /** 业务类型：机票-机票下单（返回1） | 酒店-国内酒店下单（返回2）酒店：国际酒店下单（返回3）注：不带类型时，取优惠最大的 */
    public int BizType;
    /** 订单价格（元，非分） */
    public String orderPrice;
    /** 支付密码 */
    public String Pwd;


//   机票支付公式：A=X<=200?X: 200+(X-200)*0.3 注：X=订单现金币+预支付额度 A舍取小数以前
//   国际机票公式：A=X。   当BizType传空或1或3时
//   国内住宿支付公式：A=X。注：当BizType=2时
}
