/*
 * Serializable ticket delivery data: pickup and mail types, addresses, proof, invoice title
 * details, recipient and phone.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class OrderDeliveryInfo implements Serializable {
    /**
     * Fixed at 1, so the serialized form stays compatible across field changes.
     */
    private static final long serialVersionUID = 1L;

    //取纸质票类型
    public int ticketGetType;

    //收票地址
    public String address;

    //实际收票地址
    public String actualAddress;

    //发票凭证（短信、邮箱）纸质发票
    public String proof;

    //邮寄类型
    public int mailType;

    //抬头全称
    public String invoiceTitle;

    //纳税人识别号
    public String taxpayerId;

    //发票抬头类型
    public String invoiceTitleType;

    //收件人
    public String postReceiver;

    //手机号
    public String mobile;
}
