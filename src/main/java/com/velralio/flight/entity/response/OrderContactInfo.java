package com.velralio.flight.entity.response;

/**
 * Order contact. sex is an int code and every other field is a string.
 */
public class OrderContactInfo {
    //联系人
    public String name;
    //联系电话
    public String mobile;
    //邮箱
    public String email;
    //性别
    public int sex;
}
