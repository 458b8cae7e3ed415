/*
 * Holds one payment record: an operation and type string, a payment amount and a service amount,
 * and a numeric status with a display name. All six fields are parceled as flat strings, doubles
 * and an int. writeToParcel and the Parcel constructor share the declaration order, and
 * FlightOrderPaymentInfo rebuilds lists of these through CREATOR.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightOrderPaymentDetail implements Parcelable {
    private String PayOperate;
    private String PayType;
    private double PaymentPrice;
    private double ServicePrice;
    private int Status;
    private String StatusName;

    public String getPayOperate() {
        return PayOperate;
    }

    public void setPayOperate(String PayOperate) {
        this.PayOperate = PayOperate;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public double getPaymentPrice() {
        return PaymentPrice;
    }

    public void setPaymentPrice(double PaymentPrice) {
        this.PaymentPrice = PaymentPrice;
    }

    public double getServicePrice() {
        return ServicePrice;
    }

    public void setServicePrice(double ServicePrice) {
        this.ServicePrice = ServicePrice;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset text fields survive
        // the round trip without any special handling.
        dest.writeString(this.PayOperate);
        dest.writeString(this.PayType);
        dest.writeDouble(this.PaymentPrice);
        dest.writeDouble(this.ServicePrice);
        dest.writeInt(this.Status);
        dest.writeString(this.StatusName);
    }

    public FlightOrderPaymentDetail() {
    }

    /**
     * Must read the six values in exactly the order writeToParcel wrote them; PaymentPrice and
     * ServicePrice are both doubles, so swapping them would not fail and would silently exchange
     * the two amounts.
     */
    protected FlightOrderPaymentDetail(Parcel in) {
        this.PayOperate = in.readString();
        this.PayType = in.readString();
        this.PaymentPrice = in.readDouble();
        this.ServicePrice = in.readDouble();
        this.Status = in.readInt();
        this.StatusName = in.readString();
    }

    /**
     * Used by FlightOrderPaymentInfo's createTypedArrayList call to rebuild each element of its
     * PaymentDetails list.
     */
    public static final Parcelable.Creator<FlightOrderPaymentDetail> CREATOR = new Parcelable
            .Creator<FlightOrderPaymentDetail>() {
        @Override
        public FlightOrderPaymentDetail createFromParcel(Parcel source) {
            return new FlightOrderPaymentDetail(source);
        }

        @Override
        public FlightOrderPaymentDetail[] newArray(int size) {
            return new FlightOrderPaymentDetail[size];
        }
    };
}
