/*
 * Groups an order's insurance count and price with two lists of FlightOrderInsuranceDetail
 * records, and makes the group parcelable. Nothing here derives the count or price from the lists,
 * so callers keep them consistent. Parcelling writes the int, both lists and then the double, and
 * the constructor reads them back in that order.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class FlightOrderInsuranceInfo implements Parcelable {

	private int InsuranceCount;// 保险数量
	private ArrayList<FlightOrderInsuranceDetail> InsuranceDetail;// 保险详情列表
	/**
	 * Same element type as InsuranceDetail, kept as a separate list and parcelled immediately
	 * after it.
	 */
	private ArrayList<FlightOrderInsuranceDetail> delayInsuranceDetail;
	private double InsurancePrice;// 保险价格

	public int getInsuranceCount() {
		return InsuranceCount;
	}

	public void setInsuranceCount(int insuranceCount) {
		InsuranceCount = insuranceCount;
	}

	public ArrayList<FlightOrderInsuranceDetail> getInsuranceDetail() {
		return InsuranceDetail;
	}

	/**
	 * Stores the caller's list reference itself, and the getter returns that same list, so later
	 * changes on either side show through.
	 */
	public void setInsuranceDetail(
			ArrayList<FlightOrderInsuranceDetail> insuranceDetail) {
		InsuranceDetail = insuranceDetail;
	}

	public double getInsurancePrice() {
		return InsurancePrice;
	}

	public void setInsurancePrice(double insurancePrice) {
		InsurancePrice = insurancePrice;
	}

	public ArrayList<FlightOrderInsuranceDetail> getDelayInsuranceDetail() {
		return delayInsuranceDetail;
	}

	public void setDelayInsuranceDetail(ArrayList<FlightOrderInsuranceDetail> delayInsuranceDetail) {
		this.delayInsuranceDetail = delayInsuranceDetail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.InsuranceCount);
		// writeTypedList writes the size followed by each element's own writeToParcel output; a
		// null list is written as -1 and read back as null.
		dest.writeTypedList(this.InsuranceDetail);
		dest.writeTypedList(this.delayInsuranceDetail);
		dest.writeDouble(this.InsurancePrice);
	}

	public FlightOrderInsuranceInfo() {
	}

	protected FlightOrderInsuranceInfo(Parcel in) {
		this.InsuranceCount = in.readInt();
		this.InsuranceDetail = in
				.createTypedArrayList(FlightOrderInsuranceDetail.CREATOR);
		this.delayInsuranceDetail = in
				.createTypedArrayList(FlightOrderInsuranceDetail.CREATOR);
		this.InsurancePrice = in.readDouble();
	}

	public static final Parcelable.Creator<FlightOrderInsuranceInfo> CREATOR = new Parcelable.Creator<FlightOrderInsuranceInfo>() {
		@Override
		public FlightOrderInsuranceInfo createFromParcel(Parcel source) {
			return new FlightOrderInsuranceInfo(source);
		}

		@Override
		public FlightOrderInsuranceInfo[] newArray(int size) {
			return new FlightOrderInsuranceInfo[size];
		}
	};
}
