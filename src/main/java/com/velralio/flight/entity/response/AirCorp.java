/*
 * An airline as its code and its Chinese name, in public fields.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

// 航空公司
public class AirCorp implements Serializable {
    public String code;
    public String cnName;
}
