/*
 * Pairs a flag saying whether payment may continue with the order's list of payment details, and
 * parcels both: the flag as a byte, then the list as a typed list whose elements are rebuilt by
 * FlightOrderPaymentDetail.CREATOR.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FlightOrderPaymentInfo implements Parcelable {
    private boolean IsAllowContinuePay;
    private List<FlightOrderPaymentDetail> PaymentDetails;

    public boolean getIsAllowContinuePay() {
        return IsAllowContinuePay;
    }

    public void setIsAllowContinuePay(boolean IsAllowContinuePay) {
        this.IsAllowContinuePay = IsAllowContinuePay;
    }

    public List<FlightOrderPaymentDetail> getPaymentDetails() {
        return PaymentDetails;
    }

    public void setPaymentDetails(List<FlightOrderPaymentDetail> PaymentDetails) {
        this.PaymentDetails = PaymentDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as a single byte, 1 for true and 0 for false, and read back by
        // testing for non-zero.
        dest.writeByte(this.IsAllowContinuePay ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.PaymentDetails);
    }

    public FlightOrderPaymentInfo() {
    }

    protected FlightOrderPaymentInfo(Parcel in) {
        this.IsAllowContinuePay = in.readByte() != 0;
        // A null PaymentDetails written by writeTypedList comes back null, and an empty one comes
        // back as an empty ArrayList, so callers of getPaymentDetails must handle both cases.
        this.PaymentDetails = in.createTypedArrayList(FlightOrderPaymentDetail.CREATOR);
    }

    public static final Parcelable.Creator<FlightOrderPaymentInfo> CREATOR = new Parcelable
            .Creator<FlightOrderPaymentInfo>() {
        @Override
        public FlightOrderPaymentInfo createFromParcel(Parcel source) {
            return new FlightOrderPaymentInfo(source);
        }

        @Override
        public FlightOrderPaymentInfo[] newArray(int size) {
            return new FlightOrderPaymentInfo[size];
        }
    };
}
