/*
 * Holds a refund's mailing details as a Parcelable so they can travel inside RefundReq: receiver
 * name and phone, an address split into province, city and district, and an invoice title.
 * writeToParcel and the Parcel constructor move seven strings in one fixed order, and CREATOR
 * relies on that order.
 */
package com.velralio.flight.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundDeliveryInfo implements Parcelable {

	public String address;
	public String city;
	public String district;
	public String invoiceTitle; // 符合发票抬头规则的字符串
	public String province;
	public String receiverName;
	public String receiverPhone;

	public RefundDeliveryInfo() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.address);
		dest.writeString(this.city);
		dest.writeString(this.district);
		dest.writeString(this.invoiceTitle);
		dest.writeString(this.province);
		dest.writeString(this.receiverName);
		dest.writeString(this.receiverPhone);
	}

	/**
	 * Follows writeToParcel field for field, so a new field must go at the same position in both
	 * methods.
	 */
	protected RefundDeliveryInfo(Parcel in) {
		this.address = in.readString();
		this.city = in.readString();
		this.district = in.readString();
		this.invoiceTitle = in.readString();
		this.province = in.readString();
		this.receiverName = in.readString();
		this.receiverPhone = in.readString();
	}

	public static final Creator<RefundDeliveryInfo> CREATOR = new Creator<RefundDeliveryInfo>() {
		@Override
		public RefundDeliveryInfo createFromParcel(Parcel source) {
			return new RefundDeliveryInfo(source);
		}

		@Override
		public RefundDeliveryInfo[] newArray(int size) {
			return new RefundDeliveryInfo[size];
		}
	};
}
