/*
 * Parcelable holder of the booker's mobile number.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Booker of a domestic order, nested inside the order detail.
 */
public class FlightOrderBookerInfo implements Parcelable {
    private String Mobile;//预订人手机号码

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public FlightOrderBookerInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write fields in the same order the Parcel constructor reads them; with one field,
        // any field added later needs a matching write here and read there.
        dest.writeString(this.Mobile);
    }

    protected FlightOrderBookerInfo(Parcel in) {
        // Reads back exactly what writeToParcel wrote, in the same order.
        this.Mobile = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this public CREATOR field.
     */
    public static final Parcelable.Creator<FlightOrderBookerInfo> CREATOR = new Parcelable.Creator<FlightOrderBookerInfo>() {
        @Override
        public FlightOrderBookerInfo createFromParcel(Parcel source) {
            return new FlightOrderBookerInfo(source);
        }

        @Override
        public FlightOrderBookerInfo[] newArray(int size) {
            return new FlightOrderBookerInfo[size];
        }
    };
}
