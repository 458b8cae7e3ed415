/*
 * Per-trip refund summary: open flag, sequence, cities, passenger names, trip type, flight date
 * and the list of refund progress steps.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class RefundBaseAppInfo {
    public boolean isOpen;
    public int sequence;
    public String departCity;
    public String arriveCity;
    public String passengerNames;
    public String tripType;
    public String flightDate;
    public ArrayList<RefundProcedure> refundProcedureList;
}
