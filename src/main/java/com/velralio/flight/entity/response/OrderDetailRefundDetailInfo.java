/*
 * Holds one refund progress step: its name and the time it was performed.
 */
package com.velralio.flight.entity.response;

public class OrderDetailRefundDetailInfo {
    //操作时间
    public String procedureTime;
    //操作步骤名
    public String procedureName;
}
