/*
 * Describes one ticket in an order: its list of FlightOrderAirLineInfo entries, booking and ticket
 * identifiers, status codes and names, a fee breakdown, refund flags and amounts, a passenger id
 * and a sequence number. Getters and setters read and assign fields directly with no validation.
 * writeToParcel and the Parcel constructor serialize all eighteen fields in one shared order. The
 * airline list is handed to FlightOrderAirLineInfo.CREATOR and the fee object to
 * FlightOrderTiketFeeInfo's class loader. FlightOrderPassengerTicket holds these objects in its
 * Tickets list.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FlightOrderTicket implements Parcelable {
    private ArrayList<FlightOrderAirLineInfo> AirLineInfos;
    private String PnrNo;
    private String TicketChannel;
    private String TicketId;
    private String TicketNo;
    private int TicketStatus;
    private String TicketStatusName;
    private FlightOrderTiketFeeInfo TiketFeeInfo;
    /**
     * Kept separate from RefundAble; each flag is set and parceled on its own, and neither is
     * derived from the other.
     */
    private boolean isAllowRefund;
    /**
     * Starts at -1 rather than 0, so a ticket made with the no-arg constructor whose status is
     * never set can be told apart from one explicitly set to 0; the parcel round trip keeps
     * whichever value is held.
     */
    private int TicketAfterSalesStatus = -1;
    private String TicketStatusDescription;
    private String PassengerType;
    /**
     * Stored as a long, whereas LoungeInfo.passengerId is a String, so matching a lounge to a
     * ticket by passenger requires a conversion.
     */
    private long PassengerId;
    private int Sequence;
    private double RefundRate;
    private double RefundFee;
    private double TotalPrice;
    private boolean RefundAble;

    public ArrayList<FlightOrderAirLineInfo> getAirLineInfos() {
        return AirLineInfos;
    }

    public void setAirLineInfos(ArrayList<FlightOrderAirLineInfo> AirLineInfos) {
        this.AirLineInfos = AirLineInfos;
    }

    public String getPnrNo() {
        return PnrNo;
    }

    public void setPnrNo(String PnrNo) {
        this.PnrNo = PnrNo;
    }

    public String getTicketChannel() {
        return TicketChannel;
    }

    public void setTicketChannel(String TicketChannel) {
        this.TicketChannel = TicketChannel;
    }

    public String getTicketId() {
        return TicketId;
    }

    public void setTicketId(String TicketId) {
        this.TicketId = TicketId;
    }

    public String getTicketNo() {
        return TicketNo;
    }

    public void setTicketNo(String TicketNo) {
        this.TicketNo = TicketNo;
    }

    public int getTicketStatus() {
        return TicketStatus;
    }

    public void setTicketStatus(int TicketStatus) {
        this.TicketStatus = TicketStatus;
    }

    public String getTicketStatusName() {
        return TicketStatusName;
    }

    public void setTicketStatusName(String TicketStatusName) {
        this.TicketStatusName = TicketStatusName;
    }

    public FlightOrderTiketFeeInfo getTiketFeeInfo() {
        return TiketFeeInfo;
    }

    public void setTiketFeeInfo(FlightOrderTiketFeeInfo TiketFeeInfo) {
        this.TiketFeeInfo = TiketFeeInfo;
    }

    /**
     * Returns isAllowRefund; the separate RefundAble flag is returned by getRefundAble.
     */
    public boolean getIsAllowRefund() {
        return isAllowRefund;
    }

    public void setIsAllowRefund(boolean allowRefund) {
        isAllowRefund = allowRefund;
    }

    public int getTicketAfterSalesStatus() {
        return TicketAfterSalesStatus;
    }

    public void setTicketAfterSalesStatus(int ticketAfterSalesStatus) {
        TicketAfterSalesStatus = ticketAfterSalesStatus;
    }

    public String getTicketStatusDescription() {
        return TicketStatusDescription;
    }

    public void setTicketStatusDescription(String ticketStatusDescription) {
        TicketStatusDescription = ticketStatusDescription;
    }

    public long getPassengerId() {
        return PassengerId;
    }

    public void setPassengerId(long passengerId) {
        PassengerId = passengerId;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public double getRefundRate() {
        return RefundRate;
    }

    public void setRefundRate(double refundRate) {
        RefundRate = refundRate;
    }

    public double getRefundFee() {
        return RefundFee;
    }

    public void setRefundFee(double refundFee) {
        RefundFee = refundFee;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }

    public boolean getRefundAble() {
        return RefundAble;
    }

    public void setRefundAble(boolean refundAble) {
        RefundAble = refundAble;
    }

    public String getPassengerType() {
        return PassengerType;
    }

    public void setPassengerType(String passengerType) {
        PassengerType = passengerType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null AirLineInfos list is written as count -1 and read back as null, not as an empty
        // list.
        dest.writeTypedList(this.AirLineInfos);
        dest.writeString(this.PnrNo);
        dest.writeString(this.TicketChannel);
        dest.writeString(this.TicketId);
        dest.writeString(this.TicketNo);
        dest.writeInt(this.TicketStatus);
        dest.writeString(this.TicketStatusName);
        // writeParcelable stores the fee object's class name ahead of its data, which is why the
        // constructor reads it back with FlightOrderTiketFeeInfo's class loader.
        dest.writeParcelable(this.TiketFeeInfo, 0);
        // Both booleans in this method are written as one byte each, 1 or 0.
        dest.writeByte(this.isAllowRefund ? (byte) 1 : (byte) 0);
        dest.writeInt(this.TicketAfterSalesStatus);
        dest.writeString(this.TicketStatusDescription);
        dest.writeString(this.PassengerType);
        dest.writeLong(this.PassengerId);
        dest.writeInt(this.Sequence);
        dest.writeDouble(this.RefundRate);
        dest.writeDouble(this.RefundFee);
        dest.writeDouble(this.TotalPrice);
        dest.writeByte(this.RefundAble ? (byte) 1 : (byte) 0);
    }

    public FlightOrderTicket() {
    }

    /**
     * Every read must line up one-to-one with the writes in writeToParcel. There are several runs
     * of same-typed values, such as the strings and the three doubles, and a slip inside one of
     * them silently swaps fields instead of failing.
     */
    protected FlightOrderTicket(Parcel in) {
        this.AirLineInfos = in.createTypedArrayList(FlightOrderAirLineInfo.CREATOR);
        this.PnrNo = in.readString();
        this.TicketChannel = in.readString();
        this.TicketId = in.readString();
        this.TicketNo = in.readString();
        this.TicketStatus = in.readInt();
        this.TicketStatusName = in.readString();
        this.TiketFeeInfo = in.readParcelable(FlightOrderTiketFeeInfo.class.getClassLoader());
        this.isAllowRefund = in.readByte() != 0;
        this.TicketAfterSalesStatus = in.readInt();
        this.TicketStatusDescription = in.readString();
        this.PassengerType = in.readString();
        this.PassengerId = in.readLong();
        this.Sequence = in.readInt();
        this.RefundRate = in.readDouble();
        this.RefundFee = in.readDouble();
        this.TotalPrice = in.readDouble();
        this.RefundAble = in.readByte() != 0;
    }

    public static final Creator<FlightOrderTicket> CREATOR = new Creator<FlightOrderTicket>() {
        @Override
        public FlightOrderTicket createFromParcel(Parcel source) {
            return new FlightOrderTicket(source);
        }

        @Override
        public FlightOrderTicket[] newArray(int size) {
            return new FlightOrderTicket[size];
        }
    };
}
