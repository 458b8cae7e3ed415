/*
 * Holds one passenger's identity data for an order as plain fields, and lets it travel between
 * Android components as a Parcel. writeToParcel writes the seven fields in declaration order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Adding or
 * moving a field means changing both in step, or later fields are read into the wrong slots
 * without any error.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 旅客信息项
 */
public class FlightOrderPassengerInfo implements Parcelable {

	private String Birthday;// 生日
	private String CertificateNumber;// 证件号
	private int CertificateType; // 证件类型 1、身份证 2、护照
	private String Name;// 姓名
	/**
	 * Held as a free string; nothing here checks it against the listed codes.
	 */
	private String PassengerType;// 旅客类型 ADT、成人 CHD、儿童 INF、婴儿
	/**
	 * A raw int with no code mapping in this class; it round-trips through the parcel unchanged.
	 */
	private int Sex;// 性别
	private String SubOrderId;

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getCertificateNumber() {
		return CertificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		CertificateNumber = certificateNumber;
	}

	public int getCertificateType() {
		return CertificateType;
	}

	public void setCertificateType(int certificateType) {
		CertificateType = certificateType;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPassengerType() {
		return PassengerType;
	}

	public void setPassengerType(String passengerType) {
		PassengerType = passengerType;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public String getSubOrderId() {
		return SubOrderId;
	}

	public void setSubOrderId(String subOrderId) {
		SubOrderId = subOrderId;
	}

	/**
	 * Returns 0 because no field is a file descriptor or other special object.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.Birthday);
		dest.writeString(this.CertificateNumber);
		dest.writeInt(this.CertificateType);
		dest.writeString(this.Name);
		dest.writeString(this.PassengerType);
		dest.writeInt(this.Sex);
		dest.writeString(this.SubOrderId);
	}

	public FlightOrderPassengerInfo() {
	}

	/**
	 * Mirrors writeToParcel: two strings, an int, two strings, an int, then SubOrderId.
	 */
	protected FlightOrderPassengerInfo(Parcel in) {
		this.Birthday = in.readString();
		this.CertificateNumber = in.readString();
		this.CertificateType = in.readInt();
		this.Name = in.readString();
		this.PassengerType = in.readString();
		this.Sex = in.readInt();
		this.SubOrderId = in.readString();
	}

	/**
	 * Android finds this public static field by the name CREATOR when rebuilding passengers from a
	 * parcel.
	 */
	public static final Parcelable.Creator<FlightOrderPassengerInfo> CREATOR = new Parcelable.Creator<FlightOrderPassengerInfo>() {
		@Override
		public FlightOrderPassengerInfo createFromParcel(Parcel source) {
			return new FlightOrderPassengerInfo(source);
		}

		@Override
		public FlightOrderPassengerInfo[] newArray(int size) {
			return new FlightOrderPassengerInfo[size];
		}
	};
}
