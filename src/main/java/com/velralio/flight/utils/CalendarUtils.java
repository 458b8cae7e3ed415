package com.velralio.flight.utils;

import java.util.Calendar;

/**
 * The calendars of the module.
 */
public class CalendarUtils {

    /** A new calendar at the current time in the default zone and locale. */
    public static Calendar getCalendarInstance() {
        return Calendar.getInstance();
    }
}
