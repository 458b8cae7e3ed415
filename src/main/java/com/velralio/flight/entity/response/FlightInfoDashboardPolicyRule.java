/*
 * Text descriptions of baggage, no-show, change, sign and refund rules for one segment.
 */
package com.velralio.flight.entity.response;

public class FlightInfoDashboardPolicyRule implements java.io.Serializable {

    /**
     * Position of this rule set; nothing here checks for duplicates or ordering.
     */
    public int sequence;

    public String baggageDesc;

    public String noShowDesc;

    public String changeRuleDesc;

    public String signRuleDesc;

    public String refundRuleDesc;
}
