/*
 * Delivery address and invoice details held in one Serializable object. All fields are public; the
 * setters cover only id, name, phone and address, so the invoice, code and package fields are
 * assigned directly.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 配送地址及发票信息
 */
public class AddressInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String name; //收件人
    public String phoneNo;
    public String addressContent;
    public String invoiceTitle; //发票抬头
    public int titleType; //1 个人，2 公司
    public String titleNo; //税号
    public String code;
    public String packageId;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setAddressContent(String addressContent) {
        this.addressContent = addressContent;
    }
}
