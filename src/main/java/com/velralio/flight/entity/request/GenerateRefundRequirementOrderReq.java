/*
 * Request option that adds no fields to what RequestOption already holds.
 */
package com.velralio.flight.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GenerateRefundRequirementOrderReq extends RequestOption {

}
