/*
 * Bundles a whole online refund application into one request that extends BaseFlightRequest and
 * can pass between Android components as a Parcelable. It holds ticket, insurance and augment
 * entry lists, the money figures, a remark, the order number, delivery details and the departure
 * time. writeToParcel and the Parcel constructor must walk the fields in identical order. The
 * three lists are rebuilt through each item class's CREATOR, and the delivery object through its
 * class loader.
 */
package com.velralio.flight.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.velralio.flight.base.request.BaseFlightRequest;

import java.util.ArrayList;

/**
 * 线上让乘机人退票申请
 */
public class RefundReq extends BaseFlightRequest implements Parcelable {
	// 机票退款信息
	public ArrayList<RefundTicketInfo> refundInfoList;
	// 保险退款信息
	public ArrayList<RefundInsuranceInfo> refundInsurances;
	// 航意险退款信息
	public ArrayList<RefundAugmentInfo> refundAugments;
	// 机票款退款
	public double refundAmount;
	// 保险款退款
	public double refundInsurance;
	// 总退款
	public double returnAmount;
	// 邮寄费退款
	public double refundPost;
	// 券退款
	public double refundCoupon;
	// 积分退款
	public double refundAugment;
	/**
	 * Set on its own; nothing in this class computes it from the other amounts.
	 */
	public double refundTotal;
	// 退款原因
	public String refundRemark;
	// 订单号
	public String orderId;
	// 纸质就不用填
	public RefundDeliveryInfo refundDeliveryInfo;
	// 航班起飞时间
	public String flightDepartDate;

	public RefundReq() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList marks a null list, so createTypedArrayList gives null back rather than an
		// empty list.
		dest.writeTypedList(this.refundInfoList);
		dest.writeTypedList(this.refundInsurances);
		dest.writeTypedList(this.refundAugments);
		dest.writeDouble(this.refundAmount);
		dest.writeDouble(this.refundInsurance);
		dest.writeDouble(this.returnAmount);
		dest.writeDouble(this.refundPost);
		dest.writeDouble(this.refundCoupon);
		dest.writeDouble(this.refundAugment);
		dest.writeDouble(this.refundTotal);
		dest.writeString(this.refundRemark);
		dest.writeString(this.orderId);
		// writeParcelable records the class name before the object, which is why the constructor
		// reads it with readParcelable and a class loader; a null delivery info comes back as
		// null.
		dest.writeParcelable(this.refundDeliveryInfo, flags);
		dest.writeString(this.flightDepartDate);
	}

	protected RefundReq(Parcel in) {
		this.refundInfoList = in.createTypedArrayList(RefundTicketInfo.CREATOR);
		this.refundInsurances = in.createTypedArrayList(RefundInsuranceInfo.CREATOR);
		this.refundAugments = in.createTypedArrayList(RefundAugmentInfo.CREATOR);
		this.refundAmount = in.readDouble();
		this.refundInsurance = in.readDouble();
		this.returnAmount = in.readDouble();
		this.refundPost = in.readDouble();
		this.refundCoupon = in.readDouble();
		this.refundAugment = in.readDouble();
		this.refundTotal = in.readDouble();
		this.refundRemark = in.readString();
		this.orderId = in.readString();
		this.refundDeliveryInfo = in.readParcelable(RefundDeliveryInfo.class.getClassLoader());
		this.flightDepartDate = in.readString();
	}

	public static final Parcelable.Creator<RefundReq> CREATOR = new Parcelable.Creator<RefundReq>() {
		@Override
		public RefundReq createFromParcel(Parcel source) {
			return new RefundReq(source);
		}

		@Override
		public RefundReq[] newArray(int size) {
			return new RefundReq[size];
		}
	};
}
