/*
 * Parameters for one hotel stay: dates, hotel id, city, and a card number that defaults to 0.
 */
package com.velralio.flight.entity.request;

import java.util.Calendar;

public class HotelInfoRequestParam {
    public Calendar CheckInDate;
    public Calendar CheckOutDate;
    public long CardNo = 0;
    public String HotelId;
    public String CityName;
}
