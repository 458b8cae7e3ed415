/*
 * Groups one numbered voyage's flight legs with the passengers on it.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class OrderDetailVoyage {
    public int sequence;

    public ArrayList<OrderDetailFlightJourney> flightJourneys;

    public ArrayList<OrderDetailPassenger> orderPassengers;
}
