/*
 * Request pairing a mobile number and numeric card number with the code to check.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * 校验短信验证码
 */
public class SmsValidCodeCheckReq extends BaseFlightRequest {
    public String mobile;

    public long cardNo;

    public String validCode;
}
