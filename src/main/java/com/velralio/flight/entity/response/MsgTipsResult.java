/*
 * Response with error code, message and flag, plus a list of tip strings that may arrive empty.
 */
package com.velralio.flight.entity.response;

import java.util.List;

public class MsgTipsResult {

    /**
     * ErrorCode : 000000.00
     * ErrorMessage : null
     * IsError : false
     * msgTips : []
     */

    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
    public List<String> msgTips;
}
