/*
 * Request carrying a mobile number and numeric card number when asking for a code.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * 获取短信验证码
 */
public class SmsValidCodeReq extends BaseFlightRequest {
    public String mobile;

    public long cardNo;
}
