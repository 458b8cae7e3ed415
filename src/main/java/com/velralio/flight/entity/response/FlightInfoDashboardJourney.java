/*
 * One journey of a trip: its sequence, trip type, cabin name, ordered legs, and overall times and
 * duration.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightInfoDashboardJourney implements Serializable {

    public int sequence;

    public int tripType;

    public String cabinsName;

    public ArrayList<FlightInfoDashboardJourneyLeg> legs;

    /**
     * Times are kept as preformatted strings, while totalDuration is a plain int.
     */
    public String departTime;

    public String arriveTime;

    public int totalDuration;
}
