/*
 * Describes one ticket being refunded and is parcelled inside RefundReq's refundInfoList. It holds
 * passenger, ticket, order and journey ids, a reason code, a fee rate, a fee and a sequence. The
 * eight fields go out and come back in one shared order that mixes strings, ints and doubles.
 */
package com.velralio.flight.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundTicketInfo implements Parcelable {

	public String passengerId;
	public String ticketId;
	public String orderId;
	public String journeyId;
	// //退票原因 1 ：生病_客票变更 2：担心晚点 3 ：公司废除出差、公司不予报销 4 ：工作原因影响行程
	// 5：个人原因临时不能出发 6 ：支付与本人不符 7 ：无行李托运 8 ：航班时间变动影响行程 9
	// ：出生超过90天，无婴儿票 10 ：乘机人名字错误 11 ：重复预定 12 ：团队机票退 13 ：临时取消旅行计划
	// 14：航班取消 15：航班延误超过4小时 16：航班有大幅度时刻调整 17：公务出差坐头等舱，退低份额同程折返 18：其他
	public int refundReason; // 退票原因编码
	// 退票手续费比例
	public double refundRate;
	// 退票手续费
	public double refundFee;
	public int sequence;

	public RefundTicketInfo() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.passengerId);
		dest.writeString(this.ticketId);
		dest.writeString(this.orderId);
		dest.writeString(this.journeyId);
		dest.writeInt(this.refundReason);
		dest.writeDouble(this.refundRate);
		dest.writeDouble(this.refundFee);
		dest.writeInt(this.sequence);
	}

	/**
	 * A Parcel stores no field names, only values in sequence. Swapping refundRate and refundFee
	 * on one side would silently swap their values, and moving an int past a double would misread
	 * everything after it.
	 */
	protected RefundTicketInfo(Parcel in) {
		this.passengerId = in.readString();
		this.ticketId = in.readString();
		this.orderId = in.readString();
		this.journeyId = in.readString();
		this.refundReason = in.readInt();
		this.refundRate = in.readDouble();
		this.refundFee = in.readDouble();
		this.sequence = in.readInt();
	}

	public static final Creator<RefundTicketInfo> CREATOR = new Creator<RefundTicketInfo>() {
		@Override
		public RefundTicketInfo createFromParcel(Parcel source) {
			return new RefundTicketInfo(source);
		}

		@Override
		public RefundTicketInfo[] newArray(int size) {
			return new RefundTicketInfo[size];
		}
	};
}
