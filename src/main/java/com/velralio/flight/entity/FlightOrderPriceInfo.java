/*
 * Holds five amounts for an order (insurance, order, service, tax and ticket price) as doubles and
 * parcels them in declaration order. No relation among them is enforced: OrderPrice is stored as
 * it is set, not computed from the other four, so nothing keeps it equal to their sum.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightOrderPriceInfo implements Parcelable {
    private double InsurancePrice;
    private double OrderPrice;
    private double ServicePrice;
    private double TaxPrice;
    private double TicketPrice;

    public double getInsurancePrice() {
        return InsurancePrice;
    }

    public void setInsurancePrice(double InsurancePrice) {
        this.InsurancePrice = InsurancePrice;
    }

    public double getOrderPrice() {
        return OrderPrice;
    }

    public void setOrderPrice(double OrderPrice) {
        this.OrderPrice = OrderPrice;
    }

    public double getServicePrice() {
        return ServicePrice;
    }

    public void setServicePrice(double ServicePrice) {
        this.ServicePrice = ServicePrice;
    }

    public double getTaxPrice() {
        return TaxPrice;
    }

    public void setTaxPrice(double TaxPrice) {
        this.TaxPrice = TaxPrice;
    }

    public double getTicketPrice() {
        return TicketPrice;
    }

    public void setTicketPrice(double TicketPrice) {
        this.TicketPrice = TicketPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All five values are doubles, so a mismatch between this order and the constructor's
        // would not throw; it would quietly move, for example, the tax amount into ServicePrice.
        dest.writeDouble(this.InsurancePrice);
        dest.writeDouble(this.OrderPrice);
        dest.writeDouble(this.ServicePrice);
        dest.writeDouble(this.TaxPrice);
        dest.writeDouble(this.TicketPrice);
    }

    public FlightOrderPriceInfo() {
    }

    /**
     * Reads the five doubles back in the same order they were written.
     */
    protected FlightOrderPriceInfo(Parcel in) {
        this.InsurancePrice = in.readDouble();
        this.OrderPrice = in.readDouble();
        this.ServicePrice = in.readDouble();
        this.TaxPrice = in.readDouble();
        this.TicketPrice = in.readDouble();
    }

    public static final Parcelable.Creator<FlightOrderPriceInfo> CREATOR = new Parcelable
            .Creator<FlightOrderPriceInfo>() {
        @Override
        public FlightOrderPriceInfo createFromParcel(Parcel source) {
            return new FlightOrderPriceInfo(source);
        }

        @Override
        public FlightOrderPriceInfo[] newArray(int size) {
            return new FlightOrderPriceInfo[size];
        }
    };
}
