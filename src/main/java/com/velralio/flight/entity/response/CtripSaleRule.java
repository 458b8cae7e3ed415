/*
 * Serializable sale rule listing accepted ID card type codes; the getter returns the held list,
 * null until set.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

public class CtripSaleRule implements Serializable {
    List<Integer> acceptableIDCardTypes;

    public List<Integer> getAcceptableIDCardTypes() {
        return acceptableIDCardTypes;
    }

    public void setAcceptableIDCardTypes(List<Integer> acceptableIDCardTypes) {
        this.acceptableIDCardTypes = acceptableIDCardTypes;
    }
}
