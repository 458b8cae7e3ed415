/*
 * Parcelable claim status for an insurance policy: a description, the insurance id, a sequence
 * with its text, and claimDescCode. writeToParcel and the Parcel constructor move these five
 * fields in one order, and CREATOR rebuilds the object from a Parcel.
 */
package com.velralio.flight.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ClaimInfo implements Parcelable {
	/** 现在时间没有可以申请索取退款的保单 **/
	public static final int CLIAM_CODE_COMPLETE = 3;
	public String claimDesc;
	public String insuranceId;
	public int sequence;
	public String sequenceDesc;
	/** 索取退款的状态码：101索取退款中，201索取退款已成功，301现在时间没有可以申请索取退款的保单，401索取退款不可用 **/
	public int claimDescCode;

	public ClaimInfo() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.claimDesc);
		dest.writeString(this.insuranceId);
		dest.writeInt(this.sequence);
		dest.writeString(this.sequenceDesc);
		dest.writeInt(this.claimDescCode);
	}

	/**
	 * Reads claimDescCode last, after the three strings and sequence, mirroring the order
	 * writeToParcel uses.
	 */
	protected ClaimInfo(Parcel in) {
		this.claimDesc = in.readString();
		this.insuranceId = in.readString();
		this.sequence = in.readInt();
		this.sequenceDesc = in.readString();
		this.claimDescCode = in.readInt();
	}

	public static final Parcelable.Creator<ClaimInfo> CREATOR = new Parcelable.Creator<ClaimInfo>() {
		@Override
		public ClaimInfo createFromParcel(Parcel source) {
			return new ClaimInfo(source);
		}

		@Override
		public ClaimInfo[] newArray(int size) {
			return new ClaimInfo[size];
		}
	};
}
