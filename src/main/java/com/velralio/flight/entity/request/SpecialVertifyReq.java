/*
 * Verification request with an option string, async flag, product id and customer number; three of
 * its four field names start with a capital.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class SpecialVertifyReq extends BaseFlightRequest {

    /**
     * 用于验证的请求类型
     */
    public String VerifyOption;
    /**
     * 是否使用异步方式
     */
    public boolean IsAsync;
    /**
     * 产品Id
     */
    public String ProductID;
    /**
     * 大客户号
     */
    public String bigCustomerNo;
}
