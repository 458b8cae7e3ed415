package com.velralio.flight.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts date texts from one pattern to another.
 */
public class DateTimeConvertUtils {

    /**
     * The date text in fromPattern rewritten in toPattern (SimpleDateFormat patterns); the value
     * as it is when it does not match fromPattern.
     */
    public static String formatStringDate(String fromPattern, String toPattern, String value) {
        if (value == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(value);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return value;
        }
    }
}
