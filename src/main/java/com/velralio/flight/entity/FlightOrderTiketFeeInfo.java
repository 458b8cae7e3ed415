/*
 * Holds a ticket's base price and tax as two doubles and parcels them in that order.
 * FlightOrderTicket embeds one of these with writeParcelable and reads it back using this class's
 * loader and CREATOR.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightOrderTiketFeeInfo implements Parcelable {
    private double TicketPrice;
    private double TicketTax;

    public double getTicketPrice() {
        return TicketPrice;
    }

    public void setTicketPrice(double TicketPrice) {
        this.TicketPrice = TicketPrice;
    }

    public double getTicketTax() {
        return TicketTax;
    }

    public void setTicketTax(double TicketTax) {
        this.TicketTax = TicketTax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Price is written before tax, and the constructor reads them in the same order; because
        // both are doubles, reversing only one side would exchange the two values without any
        // error.
        dest.writeDouble(this.TicketPrice);
        dest.writeDouble(this.TicketTax);
    }

    public FlightOrderTiketFeeInfo() {
    }

    protected FlightOrderTiketFeeInfo(Parcel in) {
        this.TicketPrice = in.readDouble();
        this.TicketTax = in.readDouble();
    }

    public static final Parcelable.Creator<FlightOrderTiketFeeInfo> CREATOR = new Parcelable
            .Creator<FlightOrderTiketFeeInfo>() {
        @Override
        public FlightOrderTiketFeeInfo createFromParcel(Parcel source) {
            return new FlightOrderTiketFeeInfo(source);
        }

        @Override
        public FlightOrderTiketFeeInfo[] newArray(int size) {
            return new FlightOrderTiketFeeInfo[size];
        }
    };
}
