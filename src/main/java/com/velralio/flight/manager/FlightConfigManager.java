/*
 * Holds app-wide mutable flight settings in one lazily created instance that every caller shares.
 */
package com.velralio.flight.manager;

import android.content.Context;

import com.velralio.flight.entity.FlightSelection;

public class FlightConfigManager {
    public String isBaby;

    public FlightSelection flightSelection;

    private volatile static FlightConfigManager INSTANCE;

    /**
     * Synchronized creation; the context argument is not used.
     */
    public synchronized static FlightConfigManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new FlightConfigManager(context);
        }
        return INSTANCE;
    }

    private FlightConfigManager(Context context) {
    }


}
