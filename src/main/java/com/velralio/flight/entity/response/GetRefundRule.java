/*
 * Refund rule response: product text and a list of policy rules plus error fields.
 */
package com.velralio.flight.entity.response;

import java.util.List;

public class GetRefundRule {

	public String productDesc;
	public List<PolicyRule> policyRules;
	
	public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
}
