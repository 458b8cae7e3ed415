/*
 * Flight configuration holding a single isBaby string.
 */
package com.velralio.flight.entity.response;

public class FlightConfig {

    public String isBaby;

}
