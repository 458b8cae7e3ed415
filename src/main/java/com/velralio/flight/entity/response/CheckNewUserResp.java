/*
 * Response with error fields and a flag telling whether the user is a new flight user.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public  class CheckNewUserResp implements  Serializable{
	public boolean IsError;
	public String ErrorMessage;
	public String ErrorCode;
	public boolean flightNewUser;

}
