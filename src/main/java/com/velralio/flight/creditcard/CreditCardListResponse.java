/*
 * Response model for a saved-card list. It holds an error flag, message and code, a total count
 * and the cards, and each fastjson setter binds one field to its capitalised JSON key.
 */
package com.velralio.flight.creditcard;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.flight.entity.CreditCardInfo;

import java.io.Serializable;
import java.util.List;

public class CreditCardListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These defaults make a response that lacks the error keys read as a success with blank text.
     */
    public boolean IsError = false;

    public String ErrorMessage = "";

    public String ErrorCode = "";

    public int TotalCount;

    /**
     * Stays null when the JSON carries no CreditCards key.
     */
    public List<CreditCardInfo> CreditCards;

    @JSONField(name = "IsError")
    public void setIsError(boolean isError) {
        IsError = isError;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    @JSONField(name = "ErrorCode")
    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    @JSONField(name = "TotalCount")
    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    @JSONField(name = "CreditCards")
    public void setCreditCards(List<CreditCardInfo> creditCards) {
        CreditCards = creditCards;
    }
}
