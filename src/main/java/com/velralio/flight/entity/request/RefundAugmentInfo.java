/*
 * Carries one passenger's augment refund entry (passenger, business and product ids, count and
 * price) across Android Parcels. writeToParcel and the Parcel constructor must handle the same
 * five fields in the same order, and RefundReq rebuilds its refundAugments list through CREATOR.
 */
package com.velralio.flight.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundAugmentInfo implements Parcelable {

	public String passengerId;
	public String bussinessId;
	public String productId;
	public int refundQuantity;
	public double augmentPrice;

	public RefundAugmentInfo() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.passengerId);
		dest.writeString(this.bussinessId);
		dest.writeString(this.productId);
		dest.writeInt(this.refundQuantity);
		dest.writeDouble(this.augmentPrice);
	}

	/**
	 * Reads fields back in exactly the order writeToParcel wrote them; any mismatch would shift
	 * every later value.
	 */
	protected RefundAugmentInfo(Parcel in) {
		this.passengerId = in.readString();
		this.bussinessId = in.readString();
		this.productId = in.readString();
		this.refundQuantity = in.readInt();
		this.augmentPrice = in.readDouble();
	}

	public static final Creator<RefundAugmentInfo> CREATOR = new Creator<RefundAugmentInfo>() {
		@Override
		public RefundAugmentInfo createFromParcel(Parcel source) {
			return new RefundAugmentInfo(source);
		}

		@Override
		public RefundAugmentInfo[] newArray(int size) {
			return new RefundAugmentInfo[size];
		}
	};
}
