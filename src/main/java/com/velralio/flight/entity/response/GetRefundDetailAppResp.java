/*
 * Refund detail response: a list of refund entries plus the standard error fields.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class GetRefundDetailAppResp {


	public ArrayList<RefundBaseAppInfo> refundBaseAppInfoList;
	
	public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;

}
