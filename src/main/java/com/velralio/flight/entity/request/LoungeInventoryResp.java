/*
 * Response holding an integer inventory list plus error code, message and flag.
 */
package com.velralio.flight.entity.request;

import java.util.List;

public class LoungeInventoryResp {
	public List<Integer> inventories;
	public String ErrorCode;
	public String ErrorMessage;
	public boolean IsError;
}
