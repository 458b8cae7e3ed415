/*
 * Serializable fare policy for one passenger type, holding remark, luggage, change, endorsement
 * and refund notes plus time-based fee lists for changes and refunds. The notes are private and
 * reached through getters and setters. The two fee lists are public fields that callers read and
 * write directly.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

public class PolicyRule implements Serializable {
    private String remark;//备注
    private String luggageTitle;// 行李标题
    private String luggageNote;//行李描述
    private String changeNote; //改签备注
    private String endorseNote; //签转备注
    private int passengerType; //乘客类型，1成人，2儿童，3婴儿。
    private String refundNote; //退票备注

    /**
     * These lists have no initializers or accessors, so they stay null until a caller or a
     * deserializer assigns them.
     */
    public List<TimePartFee> changeTimePartFees;//改签规则
    public List<TimePartFee> refundTimePartFees;//退票规则

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLuggageTitle() {
        return luggageTitle;
    }

    /**
     * The parameter name differs from the field, but the value is stored in luggageTitle;
     * setLuggageNote follows the same pattern for luggageNote.
     */
    public void setLuggageTitle(String changeLuggageTitle) {
        this.luggageTitle = changeLuggageTitle;
    }

    public String getLuggageNote() {
        return luggageNote;
    }

    public void setLuggageNote(String changeLuggageNote) {
        this.luggageNote = changeLuggageNote;
    }

    public String getChangeNote() {
        return changeNote;
    }

    public void setChangeNote(String changeNote) {
        this.changeNote = changeNote;
    }

    public String getEndorseNote() {
        return endorseNote;
    }

    public void setEndorseNote(String endorseNote) {
        this.endorseNote = endorseNote;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }

    public String getRefundNote() {
        return refundNote;
    }

    public void setRefundNote(String refundNote) {
        this.refundNote = refundNote;
    }
}
