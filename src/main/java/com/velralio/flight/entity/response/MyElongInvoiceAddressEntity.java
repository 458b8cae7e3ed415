/*
 * Invoice mailing address with id, content, default flags, postcode, name, phone, province, city
 * and area code. Each field is private and reached through accessors that carry matching fastjson
 * JSONField names. Reading and writing therefore use the same capitalised JSON keys.
 */
package com.velralio.flight.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MyElongInvoiceAddressEntity implements Serializable {
    /**
     * Explicit public no-argument constructor, which reflection-based deserializers can use to
     * create instances.
     */
    public MyElongInvoiceAddressEntity() {
    }

    /**
     * A fixed serialVersionUID keeps the stream identifier stable when fields are added or
     * removed.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String addressContent;
    private boolean defAddress;
    /**
     * Separate from defAddress, with its own JSON key; nothing here keeps the two flags in
     * agreement.
     */
    private boolean isDefault;
    private String postCode;
    private String name;
    private String phoneNumber;
    private String province;    //省
    private String city;        //城市
    private String areaCode;    //区县代码

    /**
     * The same name on getter and setter maps the field to the Id key in both directions.
     */
    @JSONField(name = "Id")
    public long getId() {
        return id;
    }

    @JSONField(name = "Id")
    public void setId(long id) {
        this.id = id;
    }

    @JSONField(name = "AddressContent")
    public String getAddressContent() {
        return addressContent;
    }

    @JSONField(name = "AddressContent")
    public void setAddressContent(String addressContent) {
        this.addressContent = addressContent;
    }

    /**
     * Boolean accessors use the is prefix, and the annotation pins the key to DefAddress.
     */
    @JSONField(name = "DefAddress")
    public boolean isDefAddress() {
        return defAddress;
    }

    @JSONField(name = "DefAddress")
    public void setDefAddress(boolean defAddress) {
        this.defAddress = defAddress;
    }

    @JSONField(name = "PostCode")
    public String getPostCode() {
        return postCode;
    }

    @JSONField(name = "PostCode")
    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    @JSONField(name = "Name")
    public String getName() {
        return name;
    }

    @JSONField(name = "Name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * The Java name phoneNumber is mapped to the shorter JSON key PhoneNo.
     */
    @JSONField(name = "PhoneNo")
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @JSONField(name = "PhoneNo")
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Without the annotation, bean naming would turn isDefault into a property called default.
     * Pinning it keeps the key isDefault for both reading and writing.
     */
    @JSONField(name = "isDefault")
    public boolean isDefault() {
        return isDefault;
    }

    @JSONField(name = "isDefault")
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @JSONField(name = "Province")
    public String getProvince() {
        return province;
    }

    @JSONField(name = "Province")
    public void setProvince(String province) {
        this.province = province;
    }

    @JSONField(name = "City")
    public String getCity() {
        return city;
    }

    @JSONField(name = "City")
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Area code key, stored next to province and city without any check against them.
     */
    @JSONField(name = "AreaCode")
    public String getAreaCode() {
        return areaCode;
    }

    @JSONField(name = "AreaCode")
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
