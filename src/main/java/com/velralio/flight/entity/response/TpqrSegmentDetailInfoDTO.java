/*
 * Groups second-level product categories under one first-level entry, identified by an int
 * sequence and a string seqType; only sequence has accessors.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class TpqrSegmentDetailInfoDTO implements Serializable {

    public String seqType;
    //一级分类
    public int sequence;
    //二级分類詳细信息
    public ArrayList<TsdiProductCategoryInfoDTO> productCategoryList;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
