/*
 * Carries the two serial identifiers that link a flight search to the order built from it.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class TempOrderResp implements Serializable{

    //航班查询仓位的时候返回，创建订单时使用
    public String serialId;

    //提交订单时可替代 serialId 使用
    public String secSerialId;
}
