/*
 * Describes one insurance product on an order, including how many were bought and its claim
 * entries, and can be passed between Android components as a Parcel. writeToParcel and the Parcel
 * constructor handle the fields in the same order, so a change to one must be made in the other.
 * CREATOR is the entry point Android uses to rebuild it.
 */
package com.velralio.flight.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderDetailInsuranceInfo implements Parcelable {
    public String insuranceName;

    public String insuranceType;

    public String insuranceDesc;

    public int sequence;

    public String sequenceDesc;

    public int quantity;

    public String insureH5Url;

    public String insureProductDetail;

    public ArrayList<ClaimInfo> claimInfos;

    public OrderDetailInsuranceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.insuranceName);
        dest.writeString(this.insuranceType);
        dest.writeString(this.insuranceDesc);
        dest.writeInt(this.sequence);
        dest.writeString(this.sequenceDesc);
        dest.writeInt(this.quantity);
        dest.writeString(this.insureH5Url);
        dest.writeString(this.insureProductDetail);
        // The whole list is written with writeList, which records each element's type so the
        // reader can recreate it with the class loader supplied in the constructor.
        dest.writeList(this.claimInfos);
    }

    protected OrderDetailInsuranceInfo(Parcel in) {
        this.insuranceName = in.readString();
        this.insuranceType = in.readString();
        this.insuranceDesc = in.readString();
        this.sequence = in.readInt();
        this.sequenceDesc = in.readString();
        this.quantity = in.readInt();
        this.insureH5Url = in.readString();
        this.insureProductDetail = in.readString();
        // A fresh list is created before readList fills it, because readList adds to an existing
        // list rather than creating one.
        this.claimInfos = new ArrayList<>();
        in.readList(this.claimInfos, ClaimInfo.class.getClassLoader());
    }

    public static final Creator<OrderDetailInsuranceInfo> CREATOR = new Creator<OrderDetailInsuranceInfo>() {
        @Override
        public OrderDetailInsuranceInfo createFromParcel(Parcel source) {
            return new OrderDetailInsuranceInfo(source);
        }

        @Override
        public OrderDetailInsuranceInfo[] newArray(int size) {
            return new OrderDetailInsuranceInfo[size];
        }
    };
}
