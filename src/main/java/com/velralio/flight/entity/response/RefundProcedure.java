package com.velralio.flight.entity.response;

/**
 * One step in refund progress, with its status and time.
 */
public class RefundProcedure {
    public int status;// 进度状态
    public String desc;// 描述
    public String procedureTime;// 进度时间
    public String procedureName;// 进度名
}
