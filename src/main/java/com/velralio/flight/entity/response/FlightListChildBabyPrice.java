/*
 * Child and infant prices keyed by flight number, held as a list.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightListChildBabyPrice implements Serializable {

    /**
     * Static nested, so entries can be created and serialized without an outer instance.
     */
    public static class FlightChildBabyPriceObj implements Serializable {
        public String flightNo;
        /**
         * Prices are strings, so any numeric use needs parsing by the caller.
         */
        public String childPrice;
        public String infantPrice;
    }

    public ArrayList<FlightChildBabyPriceObj> babyInfantList;
}
