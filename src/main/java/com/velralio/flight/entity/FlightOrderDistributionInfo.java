/*
 * Carries an order's delivery and invoicing details (recipient, address, phone, postcode, delivery
 * and ticket-issue type codes, invoice title, an express fee with a fee-type code, and a refund
 * flag) through getters and setters. It is Parcelable so that FlightOrderDetailInfo can nest it
 * with writeParcelable. writeToParcel and the Parcel constructor handle all ten fields in the same
 * order, which here is also the declaration order; any new field must go into both methods at the
 * same position.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class FlightOrderDistributionInfo implements Parcelable {
    private String DistributionAddress;//快递地址
    private String DistributionPerson;//快递收件人
    private String DistributionPhone;//快递联系电话
    private String DistributionPostcode;//邮印编码
    /**
     * The setter does no range check, so a code outside the ones noted, such as 5, is stored and
     * parceled unchanged.
     */
    private int DistributionType;//配送方式(0：机场，1：快递，2：酒店)
    private String InvoiceTitle;//发票抬头
    private int DeliveryType;//出票方式 0 电子票 1 行程单
    /**
     * May be null; it travels through writeSerializable because BigDecimal is not Parcelable.
     */
    private BigDecimal expressFee;
    private int expressFeeType;
    private boolean canRefund;

    public String getDistributionAddress() {
        return DistributionAddress;
    }

    public void setDistributionAddress(String DistributionAddress) {
        this.DistributionAddress = DistributionAddress;
    }

    public String getDistributionPerson() {
        return DistributionPerson;
    }

    public void setDistributionPerson(String DistributionPerson) {
        this.DistributionPerson = DistributionPerson;
    }

    public String getDistributionPhone() {
        return DistributionPhone;
    }

    public void setDistributionPhone(String DistributionPhone) {
        this.DistributionPhone = DistributionPhone;
    }

    public String getDistributionPostcode() {
        return DistributionPostcode;
    }

    public void setDistributionPostcode(String DistributionPostcode) {
        this.DistributionPostcode = DistributionPostcode;
    }

    public int getDistributionType() {
        return DistributionType;
    }

    public void setDistributionType(int DistributionType) {
        this.DistributionType = DistributionType;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    public int getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        DeliveryType = deliveryType;
    }

    public BigDecimal getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(BigDecimal expressFee) {
        this.expressFee = expressFee;
    }

    public int getExpressFeeType() {
        return expressFeeType;
    }

    public void setExpressFeeType(int expressFeeType) {
        this.expressFeeType = expressFeeType;
    }

    public boolean getCanRefund() {
        return canRefund;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DistributionAddress);
        dest.writeString(this.DistributionPerson);
        dest.writeString(this.DistributionPhone);
        dest.writeString(this.DistributionPostcode);
        dest.writeInt(this.DistributionType);
        dest.writeString(this.InvoiceTitle);
        dest.writeInt(this.DeliveryType);
        dest.writeSerializable(this.expressFee);
        dest.writeInt(this.expressFeeType);
        // canRefund is sent as a byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.canRefund ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the strings and expressFee null, the int codes at 0 and canRefund false.
     */
    public FlightOrderDistributionInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes, ending with the fee, its type code and the
     * refund byte.
     */
    protected FlightOrderDistributionInfo(Parcel in) {
        this.DistributionAddress = in.readString();
        this.DistributionPerson = in.readString();
        this.DistributionPhone = in.readString();
        this.DistributionPostcode = in.readString();
        this.DistributionType = in.readInt();
        this.InvoiceTitle = in.readString();
        this.DeliveryType = in.readInt();
        this.expressFee = (BigDecimal) in.readSerializable();
        this.expressFeeType = in.readInt();
        this.canRefund = in.readByte() != 0;
    }

    /**
     * When FlightOrderDetailInfo reads its DistributionInfo, readParcelable resolves this class by
     * name and builds the instance through this field.
     */
    public static final Parcelable.Creator<FlightOrderDistributionInfo> CREATOR = new Parcelable.Creator<FlightOrderDistributionInfo>() {
        @Override
        public FlightOrderDistributionInfo createFromParcel(Parcel source) {
            return new FlightOrderDistributionInfo(source);
        }

        @Override
        public FlightOrderDistributionInfo[] newArray(int size) {
            return new FlightOrderDistributionInfo[size];
        }
    };
}
