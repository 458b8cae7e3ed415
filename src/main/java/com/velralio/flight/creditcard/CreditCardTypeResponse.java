/*
 * Response model for the credit-card type list, with an error flag and message that fastjson
 * setters bind to their JSON keys.
 */
package com.velralio.flight.creditcard;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.flight.entity.CreditCardType;

import java.io.Serializable;
import java.util.List;

public class CreditCardTypeResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean IsError = false;

    public String ErrorMessage = "";

    public List<CreditCardType> CreditCardTypeList;

    @JSONField(name = "IsError")
    public void setIsError(boolean isError) {
        IsError = isError;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * The annotation, not the setter's name, binds this setter to the CreditCardTypeList key, so
     * the list lands in CreditCardTypeList.
     */
    @JSONField(name = "CreditCardTypeList")
    public void setCreditCards(List<CreditCardType> creditCards) {
        CreditCardTypeList = creditCards;
    }
}
