/*
 * One flight leg of a journey, holding display-ready airport, time, terminal, carrier, aircraft
 * and stopover data plus transfer details for the connection.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightInfoDashboardJourneyLeg implements Serializable {

    public String departAirportName;

    public String departTime;

    public String departTerminal;

    public String arriveAirportName;

    public String arriveTime;

    public String arriveTerminal;

    public String airCorpName;

    public String flightNumber;

    public String flightType;

    public String flightKind;

    public ArrayList<StopOver> stopOvers;

    public int flyDuration;

    public TransferTip transferTip;

    public String transferCityName;

    /**
     * An int paired with transferCityName; nothing here derives it from the leg times.
     */
    public int transferDuration;

    public String sharedFlightNumber;

    public String sharedAirCorpName;

    /**
     * A non-static inner class, so every TransferTip holds a hidden reference to an enclosing leg.
     * It can only be created through a leg instance, and serializing it also writes that leg.
     */
    public class TransferTip implements Serializable {

        public boolean timeTip;

        public String transferTime;

        public String airportTip;

        public String tipColor;
    }
}
