/*
 * Insurance request carrying outbound and return insurance info as two strings.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetInsuranceReq extends BaseFlightRequest {
	
	/*** 去程保险信息 */
    public String goInsInfo;
    
    /*** 返程保险信息 */
    public String returnInsInfo;
}
