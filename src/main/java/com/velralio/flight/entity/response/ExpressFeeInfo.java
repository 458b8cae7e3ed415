/*
 * Describes one mailing fee option: pay type, send type, fee, description, amount, member tier,
 * and the select and enable flags. It is Parcelable. writeToParcel writes the fields in an order
 * different from their declaration order, and the Parcel constructor must follow that write order
 * exactly.
 */
package com.velralio.flight.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpressFeeInfo implements Parcelable {
	public int mailPayType;//邮寄费支付方式 1：现付 3 ：到付
	public String mailDescription;//邮寄费说明
	public int mailSendFee;//邮寄费
	public int mailSendType;//邮件配送类型 1：普通配送3：快递配送
	public boolean select;
	public int feeType;//1：现金
	public int num;//金额或积分数
	public boolean enable;
	public String memberType;//免邮的会员等级

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mailPayType);
		dest.writeString(this.mailDescription);
		dest.writeInt(this.mailSendFee);
		dest.writeInt(this.mailSendType);
		// select is declared before feeType but written after num, so follow this write order, not
		// the declaration order.
		dest.writeInt(this.feeType);
		dest.writeInt(this.num);
		// Each boolean goes out as a single byte, 1 for true and 0 for false; the constructor
		// reads any non-zero byte as true.
		dest.writeByte(this.select ? (byte) 1 : (byte) 0);
		dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
		dest.writeString(this.memberType);
	}

	public ExpressFeeInfo() {
	}

	protected ExpressFeeInfo(Parcel in) {
		this.mailPayType = in.readInt();
		this.mailDescription = in.readString();
		this.mailSendFee = in.readInt();
		this.mailSendType = in.readInt();
		this.feeType = in.readInt();
		this.num = in.readInt();
		this.select = in.readByte() != 0;
		this.enable = in.readByte() != 0;
		this.memberType = in.readString();
	}

	public static final Parcelable.Creator<ExpressFeeInfo> CREATOR = new Parcelable.Creator<ExpressFeeInfo>() {
		@Override
		public ExpressFeeInfo createFromParcel(Parcel source) {
			return new ExpressFeeInfo(source);
		}

		@Override
		public ExpressFeeInfo[] newArray(int size) {
			return new ExpressFeeInfo[size];
		}
	};
}
