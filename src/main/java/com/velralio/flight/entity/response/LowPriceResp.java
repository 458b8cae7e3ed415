/*
 * One low-price calendar entry with date, week, icon, price and texts; its priceList holds further
 * entries of the same type.
 */
package com.velralio.flight.entity.response;

import android.graphics.PointF;

import java.util.ArrayList;

//"date":"2016-03-06",
//"icon":"Icon",
//"price":50,
//"topText":"1",
//"bottomText":"2"
//"week":"3"
public class LowPriceResp {
    public String date;
    public String week;
    public String icon;
    public String price;
    public String topText;
    public String bottomText;
    /**
     * An Android PointF, which ties this class to the Android platform.
     */
    public PointF pointF;

    public String startDate;
    public String endDate;
    public String dateStr;
    public String priceStr;
    /**
     * Marked transient, so serializers that honour the modifier, such as Gson by default, leave
     * these fields out.
     */
    public transient String departTime;
    public transient String departTimeYYMM;
    public transient String aircorp;
    
    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;

    /**
     * Self-referencing list, so one response can hold many entries of the same type.
     */
    public ArrayList<LowPriceResp> priceList;
}
