/*
 * Pairs an arrival city with a departure city. Fastjson writes them under the keys ArrivalCity and
 * DepartureCity through the annotated getters, while the setters carry no annotation.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JourneyOption implements Serializable {
    
    private static final long serialVersionUID = 1L;

    private String arrivalCity;
    
    private String departureCity;

    @JSONField(name = "ArrivalCity")
    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    @JSONField(name = "DepartureCity")
    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

}
