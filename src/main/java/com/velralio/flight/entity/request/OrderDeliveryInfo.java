/*
 * Ticket delivery and invoice details for an order: pickup or delivery mode, postage, recipient,
 * invoice title and tax id, mobile and address.
 */
package com.velralio.flight.entity.request;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDeliveryInfo implements Serializable{

    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 取票方式 3 自取 4 递送 */
    public int ticketGetType;

    /** 配送方式，0：快递（默认），PostFeeType=1时有效 */
    public int postFeeType = 0;

    /** 配送费金额(单位为元)，自取时为0，快递时根据用户地址计算 */
    public double postFee;

    /** 配送费金额列表 */
    public ArrayList<String> deliveryItems = new ArrayList<String>();

    /** 收件人 */
    public String postReceiver;

    /**  报销凭证 */
    public String proof;

    /**  发票类型 */
    public String invoiceTitleType;

    /** 发票抬头 */
    public String invoiceTitle;

    /**  纳税人识别号 */
    public String taxpayerId;

    /** 手机号 */
    public String mobile;

    /** 邮寄地址 */
    public String address;
}
