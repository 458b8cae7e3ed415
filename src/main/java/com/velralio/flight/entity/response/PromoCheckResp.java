/*
 * Promotion check answer: error fields, a status code from 0 to 2, and the traveller checks in
 * PromoCheckReq's shape.
 */
package com.velralio.flight.entity.response;

import com.velralio.flight.entity.request.PromoCheckReq;

import java.util.List;

public class PromoCheckResp {
    public String ErrorCode;
    public String ErrorMessage;
    /**
     * 0：无优惠
     * 1：可以优惠，不需要提示
     * 2：可以优惠，需要提示
     */
    public int status;
    public boolean IsError;

    public List<PromoCheckReq.UserCheckXPsBean> userCheckXPs;
}
