/*
 * Repeat search over the given flights. It carries the an and cn counts, a return date, a
 * comma-separated list of booking class letters, and one entry per flight.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.List;

public class TwiceSearchReq extends BaseFlightRequest {
    /**
     * bookingClass : C,S,R,U,Q,W,V,X,T,Z,L,G,Y,J,E,K,D,I,O,P
     * flightNos : [{"flightNumber":"CZ456","flightDate":"2016-11-07","segmentIndex":"99","segmentType":"2"}]
     * returnDate : 2016-11-08
     * an : 1
     * cn : 0
     */

    public int an;
    public int cn;
    public String returnDate;
    public String bookingClass;
    public List<FlightNoDTO> flightNos;
    /**
     * Holds text only; nothing here checks its format.
     */
    public String iFlightCabinExt;//国际机票的redirectURL

    /**
     * Not Serializable. Each entry names one flight with its date, segment index and segment type,
     * all as text.
     */
    public static class FlightNoDTO {
        /**
         * flightNumber : CZ456
         * flightDate : 2016-11-07
         * segmentIndex : 99
         * segmentType : 2
         */

        public String flightNumber;
        public String flightDate;
        public String segmentIndex;
        public String segmentType;
    }
}
