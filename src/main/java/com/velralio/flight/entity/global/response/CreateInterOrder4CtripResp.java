/*
 * Result of order creation: an error flag, message and code, plus the order number.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class CreateInterOrder4CtripResp implements Serializable {

	public boolean IsError;
	public String ErrorMessage;
	public String ErrorCode;
	public String orderNo;
}
