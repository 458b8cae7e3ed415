/*
 * Holds the filter for a journey search: departure and arrival city codes and a departure date,
 * serialized by fastjson as DepCityCode, ArrCityCode and DepDate. The two city names travel with
 * the object, but the class-level ignores list them, so they are left out of the JSON form.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;

/**
 * 行程行程筛选
 *
 */
@JSONType(ignores = { "depCityName", "arrCityName" })
public class JourneySearch implements Serializable{

    /** serialVersionUID. */
    private static final long serialVersionUID = 1L;
    
    /** 起飞城市三字码. */
    private String depCityCode;
    
    /** 到达城市三字码. */
    private String arrCityCode;
    
    /** 起飞日期. */
    private String depDate;
    
    // This field and arrCityName are set and read only through their plain accessors.
    private String depCityName;
    
    private String arrCityName;
    
    public JourneySearch() {
        super();
    }

    @JSONField(name = "DepCityCode")
    public String getDepCityCode() {
        return depCityCode;
    }

    public void setDepCityCode(String depCityCode) {
        this.depCityCode = depCityCode;
    }

    @JSONField(name = "ArrCityCode")
    public String getArrCityCode() {
        return arrCityCode;
    }

    public void setArrCityCode(String arrCityCode) {
        this.arrCityCode = arrCityCode;
    }

    @JSONField(name = "DepDate")
    public String getDepDate() {
        return depDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }
    
    // This bare @JSONField sets no key name.
    @JSONField
    public String getDepCityName() {
        return depCityName;
    }

    public void setDepCityName(String depCityName) {
        this.depCityName = depCityName;
    }

    public String getArrCityName() {
        return arrCityName;
    }

    public void setArrCityName(String arrCityName) {
        this.arrCityName = arrCityName;
    }
}
