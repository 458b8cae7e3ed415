/*
 * Request body describing one passenger record by names, ID document type and number, card number
 * and history id; fastjson writes each field under the key given in its @JSONField, so renaming a
 * Java field leaves the JSON key unchanged.
 */
package com.velralio.flight.entity.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.flight.base.request.BaseFlightRequest;

public class CombinePassengerReq extends BaseFlightRequest {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "customerHistoryId")
    public String customerHistoryId;

    // 中文名
    @JSONField(name = "userNameCn")
    public String userNameCn;

    // 英文名
    @JSONField(name = "userNameEn")
    public String userNameEn;

    // 证件类型
    @JSONField(name = "idCardType")
    public String idCardType;

    // 证件号
    @JSONField(name = "idCardNo")
    public String idCardNo;

    // 卡号
    @JSONField(name = "cardNo")
    public String cardNo;

}
