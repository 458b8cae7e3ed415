package com.velralio.flight.entity.request;

/**
 * sex defaults to 0, which reads as male whenever the caller never sets it.
 */
public class OrderContactInfo {

    /** 姓名 */
    public String name;
    /** 手机 */
    public String mobile;
    /** 电话 */
    public String tel;
    /** 邮箱 */
    public String email;
    /** 0:男 1:女 */
    public int sex;
}
