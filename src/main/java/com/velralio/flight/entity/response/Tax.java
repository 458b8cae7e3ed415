package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * Airport and fuel tax for one passenger type.
 */
public class Tax implements Serializable{


    //	机建燃油费
    public int amount;

    //乘客类型，1成人，2儿童，3婴儿。
    public int passengerType;

    //机建燃油是否专属 1 公共类型 2 专属类型
    public int taxType;

}
