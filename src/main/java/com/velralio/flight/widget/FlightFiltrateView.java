package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time-shared filter row of the flight list (items from a FlightFiltrateAdapter).
 */
public class FlightFiltrateView extends BaseFlightFiltrateView {

    public FlightFiltrateView(Context context) {
        super(context);
    }

    public FlightFiltrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightFiltrateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
