/*
 * Holds one age band for an insurance product: a start age, an end age and a maximum purchase
 * count, which fastjson fills through the annotated setters.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/** 保险规则－组件－类 */
public class InsuranceRule implements Serializable{
    private static final long serialVersionUID = 1L;

    /** 投保结束年龄 */
    private int endAge;

    /** 最大投保数量 */
    private int maxNumber;

    /** 投保开始年龄 */
    private int startAge;
    
    /**
     * All three ints read 0 when their keys are absent from the input.
     */
    public int getEndAge() {
        return endAge;
    }

    @JSONField(name = "EndAge")
    public void setEndAge(int endAge) {
        this.endAge = endAge;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    @JSONField(name = "MaxNumber")
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public int getStartAge() {
        return startAge;
    }

    @JSONField(name = "StartAge")
    public void setStartAge(int startAge) {
        this.startAge = startAge;
    }

}
