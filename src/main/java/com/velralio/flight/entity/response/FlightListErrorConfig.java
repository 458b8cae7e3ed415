/*
 * Error text and link for a flight list. Both stay null until set.
 */
package com.velralio.flight.entity.response;

public class FlightListErrorConfig {
    public String errorText;
    public String errorUrl;
}
