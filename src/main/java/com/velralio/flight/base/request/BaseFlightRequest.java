/*
 * Request options shared by flight calls, adding user info and a dialog-dismiss flag that defaults
 * to true.
 */
package com.velralio.flight.base.request;

import com.velralio.flight.entity.request.UserInfo;
import com.velralio.framework.netmid.request.RequestOption;

public class BaseFlightRequest extends RequestOption {

	public boolean isDissmissDialog = true;
	public com.velralio.flight.entity.request.UserInfo userInfo;
    }
