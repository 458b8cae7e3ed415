/*
 * Serializable trip summary for display, holding trip type, product text, a tip title, a segment
 * count and lists of journeys and policy rules.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightInfoDashboard implements Serializable {

    public int tripType;

    public String productDesc;

    public String tipTitle;

    /**
     * Stored separately from the list sizes; nothing keeps this count in step with journeyInfos.
     */
    public int segmentCounts;

    public ArrayList<FlightInfoDashboardJourney> journeyInfos;

    public ArrayList<FlightInfoDashboardPolicyRule> policyRules;
}
