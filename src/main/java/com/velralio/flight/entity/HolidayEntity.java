/*
 * Mutable pair of a date string and a holiday name, both set by the constructor.
 */
package com.velralio.flight.entity;

public class HolidayEntity {
    public String date;
    public String holiday;

    public HolidayEntity(String date, String holiday) {
        this.date = date;
        this.holiday = holiday;
    }
}
