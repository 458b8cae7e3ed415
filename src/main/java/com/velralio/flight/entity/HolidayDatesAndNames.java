/*
 * Serializable wrapper around one holder of two string lists, dates and holiday names, with
 * nothing in the class tying their positions together.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 节假日的日期及名称
 *
 */
public class HolidayDatesAndNames implements Serializable {
    public HolidayAndNames holidayAndNames;

    public static class HolidayAndNames implements Serializable {
        public List<String> date;
        public List<String> name;
    }
}
