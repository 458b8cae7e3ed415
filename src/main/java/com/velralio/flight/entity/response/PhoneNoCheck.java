package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * A phone number prefix to check, with the tip shown for it.
 */
public class PhoneNoCheck implements Serializable{
    public String phoneNoProfix;//号段
    //字符串 联系人提示内容
    public String limitTip;//提示
}
