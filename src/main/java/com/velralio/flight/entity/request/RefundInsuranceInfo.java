/*
 * Describes one passenger's insurance refund entry and is parcelled as part of RefundReq's
 * refundInsurances list. Strings, an int count and a double price are written and read back in one
 * matching sequence, so the int and the double must stay in the same slots on both sides.
 */
package com.velralio.flight.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundInsuranceInfo implements Parcelable {

	public String passengerId;
	public int refundQuantity; // 保险份数
	public String insuranceId;
	public String journeyId;
	public String orderId;
	public double insurancePrice;

	public RefundInsuranceInfo() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.passengerId);
		dest.writeInt(this.refundQuantity);
		dest.writeString(this.insuranceId);
		dest.writeString(this.journeyId);
		dest.writeString(this.orderId);
		dest.writeDouble(this.insurancePrice);
	}

	/**
	 * refundQuantity is read second, right after passengerId, matching where it was written;
	 * reordering either side misreads every field after it.
	 */
	protected RefundInsuranceInfo(Parcel in) {
		this.passengerId = in.readString();
		this.refundQuantity = in.readInt();
		this.insuranceId = in.readString();
		this.journeyId = in.readString();
		this.orderId = in.readString();
		this.insurancePrice = in.readDouble();
	}

	public static final Creator<RefundInsuranceInfo> CREATOR = new Creator<RefundInsuranceInfo>() {
		@Override
		public RefundInsuranceInfo createFromParcel(Parcel source) {
			return new RefundInsuranceInfo(source);
		}

		@Override
		public RefundInsuranceInfo[] newArray(int size) {
			return new RefundInsuranceInfo[size];
		}
	};
}
