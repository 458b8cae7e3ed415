/*
 * An airport's code and Chinese name; getNameCn returns cnName.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

// 机场
public class AirPort implements Serializable {
    public String code;
    public String cnName;

    public String getNameCn() {
        return cnName;
    }
}
