/*
 * Holds one insured traveller's policy record for an order as plain fields with getters and
 * setters, and lets it travel between Android components as a Parcel. writeToParcel writes all
 * fourteen fields in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence. The two must be changed together whenever a field is added,
 * removed or reordered. FlightOrderInsuranceInfo parcels lists of these records by handing each
 * element to this class's CREATOR.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情 机票详情项中保险信息中的详细信息
 */
public class FlightOrderInsuranceDetail implements Parcelable {
    private String CertificateNumber;// 证件号
    /**
     * Stored as a raw int; no setter or parcel step checks it against the listed codes, so any
     * value round-trips unchanged.
     */
    private int CertificateType; // 证件类型 1、身份证 2、护照
    private String EffectiveTime;// 生效时间
    private int InsuranceCount;// 保险份数
    private String InsuranceName;// 保险名称
    /**
     * Kept as a double and written with writeDouble, so the unparcelled copy carries the same
     * binary value, fractions included.
     */
    private double InsuranceSalePrice;// 保险价格
    private int Status;// 保险状态 1、已出单 2、出单中
    private String StatusName;// 保险状态名字
    private String TravelerName;// 旅客姓名
    private String TripIndex;// 旅客旅程序号
    /**
     * False on a freshly constructed object; in a parcel it travels as a single byte (see
     * writeToParcel).
     */
    private boolean RefundAble;// 退保
    private String PassengerId;// 旅客id
    private String InsuranceId;// 保险id
    private String SubOrderId;// 订单id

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

    public String getEffectiveTime() {
        return EffectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        EffectiveTime = effectiveTime;
    }

    public int getInsuranceCount() {
        return InsuranceCount;
    }

    public void setInsuranceCount(int insuranceCount) {
        InsuranceCount = insuranceCount;
    }

    public String getInsuranceName() {
        return InsuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        InsuranceName = insuranceName;
    }

    public double getInsuranceSalePrice() {
        return InsuranceSalePrice;
    }

    public void setInsuranceSalePrice(double insuranceSalePrice) {
        InsuranceSalePrice = insuranceSalePrice;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getTravelerName() {
        return TravelerName;
    }

    public void setTravelerName(String travelerName) {
        TravelerName = travelerName;
    }

    public String getTripIndex() {
        return TripIndex;
    }

    /**
     * @param tripIndex the tripIndex to set
     */
    public void setTripIndex(String tripIndex) {
        this.TripIndex = tripIndex;
    }

    public boolean getRefundAble() {
        return RefundAble;
    }

    public void setRefundAble(boolean refundAble) {
        this.RefundAble = refundAble;
    }

    public String getPassengerId() {
        return PassengerId;
    }

    public void setPassengerId(String passengerId) {
        this.PassengerId = passengerId;
    }

    public String getInsuranceId() {
        return InsuranceId;
    }

    public void setInsuranceId(String insuranceId) {
        this.InsuranceId = insuranceId;
    }

    public String getSubOrderId() {
        return SubOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.SubOrderId = subOrderId;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that Android would
     * need flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format, and the flags argument is not used. Any mismatch
     * with the constructor's read order shifts later values into the wrong fields without an
     * error. For example, writing InsuranceCount before CertificateType would make a record with
     * type 2 and count 1 come back as type 1 and count 2.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CertificateNumber);
        dest.writeInt(this.CertificateType);
        dest.writeString(this.EffectiveTime);
        dest.writeInt(this.InsuranceCount);
        dest.writeString(this.InsuranceName);
        dest.writeDouble(this.InsuranceSalePrice);
        dest.writeInt(this.Status);
        dest.writeString(this.StatusName);
        dest.writeString(this.TravelerName);
        dest.writeString(this.TripIndex);
        // The boolean is encoded as one byte, 1 for true and 0 for false; the constructor maps any
        // nonzero byte back to true.
        dest.writeByte(RefundAble ? (byte) 1 : (byte) 0);
        dest.writeString(this.PassengerId);
        dest.writeString(this.InsuranceId);
        dest.writeString(this.SubOrderId);
    }

    /**
     * Leaves strings null, numbers 0 and RefundAble false, for callers that fill the fields
     * through the setters.
     */
    public FlightOrderInsuranceDetail() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so the parcel must be
     * positioned at the start of this object's data. Being protected, it is reached outside the
     * package and subclasses through CREATOR.createFromParcel.
     */
    protected FlightOrderInsuranceDetail(Parcel in) {
        this.CertificateNumber = in.readString();
        this.CertificateType = in.readInt();
        this.EffectiveTime = in.readString();
        this.InsuranceCount = in.readInt();
        this.InsuranceName = in.readString();
        this.InsuranceSalePrice = in.readDouble();
        this.Status = in.readInt();
        this.StatusName = in.readString();
        this.TravelerName = in.readString();
        this.TripIndex = in.readString();
        this.RefundAble = in.readByte() != 0;
        this.PassengerId = in.readString();
        this.InsuranceId = in.readString();
        this.SubOrderId = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling this type,
     * including list elements read with createTypedArrayList.
     */
    public static final Parcelable.Creator<FlightOrderInsuranceDetail> CREATOR = new Parcelable.Creator<FlightOrderInsuranceDetail>() {
        @Override
        public FlightOrderInsuranceDetail createFromParcel(Parcel source) {
            return new FlightOrderInsuranceDetail(source);
        }

        @Override
        public FlightOrderInsuranceDetail[] newArray(int size) {
            return new FlightOrderInsuranceDetail[size];
        }
    };
}
