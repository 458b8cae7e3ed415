package com.velralio.flight.entity.request;

import java.io.Serializable;

/**
 * One flight segment, sent in VertifyFlightClassReq.FlightClassList. The sample above gives
 * DepartTime as a timestamp with a zone offset.
 */
public class FlightSiteReq implements Serializable {


    /**
     * AirCorpCode : lD
     * FlightNumber : ls900
     * ClassTag : Y
     * DepartAirportCode : DFD
     * IsEticket : true
     * DepartTime : 1970-1-1T09:34:00+0800
     * ArriveAirportCode : DFD
     */

    public String AirCorpCode;
    public String FlightNumber;
    public String ClassTag;
    public String DepartAirportCode;
    public boolean IsEticket;
    public String DepartTime;
    public String ArriveAirportCode;
}
