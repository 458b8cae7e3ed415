/*
 * Request to add or edit a passenger. Id holds the passenger id when editing and -1 when adding.
 * It carries name parts, sex, ID type and number with expiry, phone, country, email, the birth
 * date both as a long and as a string, guest and customer types, a password and the member card
 * number. Per its comment, CustomerId only matters after an add.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

/**
 * 添加/编辑乘机人请求基类
 * 
 */
public class CustomerEditReq extends BaseFlightRequest {

    private static final long serialVersionUID = 1L;

    /** 修改时候传入的乘机人Id，修改必传，添加时传-1 */
    public String Id;

    /** 乘机人姓 */
    public String FirstName;

    /** 乘机人名 */
    public String LastName;

    /** 乘机人姓名 */
    public String Name;

    /** 性别 */
    public String Sex;

    /** 证件类型ID */
    public int IdType;

    /** 证件类型名称 */
    public String IdTypeName;

    /** 证件号 */
    public String IdNumber;

    /** 证件过期日期，证件类型是非护照此次为空 */
    public String CertificatePeriod;

    /** 联系人手机 */
    public String PhoneNo;

    /** 国家ID */
    public String Country;

    /** 国家名称 */
    public String CountryName;

    /** 出行人电子邮件 */
    public String Email;

    /** 出生日期 */
    public long BirthDay;

    /** 出行人生日 */
    public String BirthDayStr;

    /** 旅客类型 */
    public int GuestType;

    /** 乘机人类型 */
    public int CustomerType;

    /** 新增乘机人返回乘机人Id。编辑乘机人成功时不用管这个字段 */
    public long CustomerId;

    /** 密码 */
    public String Pwd;

    public boolean isDeleteFirst;

    /**
     * 登录会员卡号
     */
    public long CardNo;

}
