/*
 * Describes one time-slot fee: cost and its text, free uses, and an hour range kept as strings.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class TimePartFee implements Serializable {
    public String cost;
    public String costDesc;
    public int freeTimes;
    public String minHours;
    public String maxHours;
}
