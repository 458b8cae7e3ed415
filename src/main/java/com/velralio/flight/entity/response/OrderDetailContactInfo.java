package com.velralio.flight.entity.response;

/**
 * 联系人信息
 */
public class OrderDetailContactInfo {
    //联系人姓名
    public String contactPersonName;
    //联系电话
    public String telephone;
    //邮箱
    public String email;
    //用户标识
    public String uid;
    //确认类型
    public String conformationType;
}
