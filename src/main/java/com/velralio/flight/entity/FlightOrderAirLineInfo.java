/*
 * Holds one flight segment of an order (carrier, airports, cities, times, terminals, cabin, change
 * and refund rules, stopover and codeshare details, plus a record id and sub-order id) as plain
 * mutable fields behind getters and setters. It also lets Android pass the segment between
 * components inside a Parcel. writeToParcel flattens the fields in one fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that sequence. A Parcel
 * carries no field names, so the two methods must stay in lockstep; since the sequence differs
 * from the declaration order, a new field has to be added to both at the same position.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightOrderAirLineInfo implements Parcelable {
    private String AirCorpCode;//航空公司代码
    private String AirCorpName;//航空公司名称
    private String ArrivalAirCode;//到达机场三字码
    private String ArrivalAirPort;//到达机场名称，例如：首都机场
    private String ArrivalCity;//到达城市
    private String ArrivalDate;//到达时间
    private String ArriveTerminal;//航站楼
    private String Cabin;//舱位
    private String CabinCode;//舱位代码，例如：S
    private String ChangeRegulate;//改签规定
    private String DepartAirCode;//出发机场三字码
    private String DepartAirPort;//出发机场名称
    private String DepartCity;//出发城市
    private String DepartDate;//起飞时间
    private String DepartTerminal;//起飞航站楼
    private String FlightNumber;//航班号，例如：CA1302
    private String PlaneType;//机型，例如：新荷兰787改
    private String ReturnRegulate;//退款规定
    private String SignRule;//签注规定
    private String stopCity;//经停城市
    private String StopAirPort;//经停机场代码
    /**
     * Nothing ties this flag to stopCity or StopAirPort, so it must be set on its own; for
     * example, a segment with StopAirPort filled but no setHasStop call still reports no stop.
     */
    private boolean HasStop;//是否经停
    private String ShareFlight;//共享航班号
    private String ShareAirlineShortName;//共享航空公司名称
    /**
     * Has no note of its own; it is the first value written to and read from the Parcel, as an
     * int, so an unset id travels as 0.
     */
    private int Id;
    private String SubOrderId;//套票凭证ID

    /**
     * Leaves every String null, Id at 0 and HasStop false; callers fill the segment through the
     * setters afterwards.
     */
    public FlightOrderAirLineInfo() {
    }

    public String getAirCorpCode() {
        return this.AirCorpCode;
    }

    public void setAirCorpCode(String AirCorpCode) {
        this.AirCorpCode = AirCorpCode;
    }

    public String getAirCorpName() {
        return this.AirCorpName;
    }

    public void setAirCorpName(String AirCorpName) {
        this.AirCorpName = AirCorpName;
    }

    public String getArrivalAirCode() {
        return this.ArrivalAirCode;
    }

    public void setArrivalAirCode(String ArrivalAirCode) {
        this.ArrivalAirCode = ArrivalAirCode;
    }

    public String getArrivalAirPort() {
        return this.ArrivalAirPort;
    }

    public void setArrivalAirPort(String ArrivalAirPort) {
        this.ArrivalAirPort = ArrivalAirPort;
    }

    public String getArrivalDate() {
        return this.ArrivalDate;
    }

    public void setArrivalDate(String ArrivalDate) {
        this.ArrivalDate = ArrivalDate;
    }

    public String getArriveTerminal() {
        return this.ArriveTerminal;
    }

    public void setArriveTerminal(String ArriveTerminal) {
        this.ArriveTerminal = ArriveTerminal;
    }

    public String getCabin() {
        return this.Cabin;
    }

    public void setCabin(String Cabin) {
        this.Cabin = Cabin;
    }

    public String getCabinCode() {
        return this.CabinCode;
    }

    public void setCabinCode(String CabinCode) {
        this.CabinCode = CabinCode;
    }

    public String getChangeRegulate() {
        return this.ChangeRegulate;
    }

    public void setChangeRegulate(String ChangeRegulate) {
        this.ChangeRegulate = ChangeRegulate;
    }

    public String getDepartAirCode() {
        return this.DepartAirCode;
    }

    public void setDepartAirCode(String DepartAirCode) {
        this.DepartAirCode = DepartAirCode;
    }

    public String getDepartAirPort() {
        return this.DepartAirPort;
    }

    public void setDepartAirPort(String DepartAirPort) {
        this.DepartAirPort = DepartAirPort;
    }

    public String getDepartDate() {
        return this.DepartDate;
    }

    public void setDepartDate(String DepartDate) {
        this.DepartDate = DepartDate;
    }

    public String getDepartTerminal() {
        return this.DepartTerminal;
    }

    public void setDepartTerminal(String DepartTerminal) {
        this.DepartTerminal = DepartTerminal;
    }

    public String getFlightNumber() {
        return this.FlightNumber;
    }

    public void setFlightNumber(String FlightNumber) {
        this.FlightNumber = FlightNumber;
    }

    public String getPlaneType() {
        return this.PlaneType;
    }

    public void setPlaneType(String PlaneType) {
        this.PlaneType = PlaneType;
    }

    public String getReturnRegulate() {
        return this.ReturnRegulate;
    }

    public void setReturnRegulate(String ReturnRegulate) {
        this.ReturnRegulate = ReturnRegulate;
    }

    public String getSignRule() {
        return this.SignRule;
    }

    public void setSignRule(String SignRule) {
        this.SignRule = SignRule;
    }


    public String getDepartCity() {
        return DepartCity;
    }

    public void setDepartCity(String departCity) {
        DepartCity = departCity;
    }

    public String getArrivalCity() {
        return ArrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        ArrivalCity = arrivalCity;
    }

    public String getStopAirPort() {
        return StopAirPort;
    }

    public void setStopAirPort(String stopAirPort) {
        StopAirPort = stopAirPort;
    }

    public boolean isHasStop() {
        return HasStop;
    }

    public void setHasStop(boolean hasStop) {
        HasStop = hasStop;
    }

    public String getShareFlight() {
        return ShareFlight;
    }

    public void setShareFlight(String shareFlight) {
        ShareFlight = shareFlight;
    }

    public String getShareAirlineShortName() {
        return ShareAirlineShortName;
    }

    public void setShareAirlineShortName(String shareAirlineShortName) {
        ShareAirlineShortName = shareAirlineShortName;
    }

    public String getStopCity() {
        return stopCity;
    }

    public void setStopCity(String stopCity) {
        this.stopCity = stopCity;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSubOrderId() {
        return SubOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        SubOrderId = subOrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written first, so the Parcel constructor must also read it first, before any
        // string.
        dest.writeInt(this.Id);
        dest.writeString(this.AirCorpCode);
        dest.writeString(this.AirCorpName);
        dest.writeString(this.ArrivalAirCode);
        dest.writeString(this.ArrivalAirPort);
        dest.writeString(this.ArrivalDate);
        dest.writeString(this.ArriveTerminal);
        dest.writeString(this.ArrivalCity);
        dest.writeString(this.Cabin);
        dest.writeString(this.CabinCode);
        dest.writeString(this.ChangeRegulate);
        dest.writeString(this.DepartAirCode);
        dest.writeString(this.DepartAirPort);
        dest.writeString(this.DepartDate);
        dest.writeString(this.DepartTerminal);
        dest.writeString(this.DepartCity);
        dest.writeString(this.FlightNumber);
        dest.writeString(this.PlaneType);
        dest.writeString(this.ReturnRegulate);
        dest.writeString(this.SignRule);
        dest.writeString(this.StopAirPort);
        dest.writeString(this.stopCity);
        // HasStop is stored as a single byte, true as 1 and false as 0, and decoded by a non-zero
        // test on the reading side.
        dest.writeByte(HasStop ? (byte) 1 : (byte) 0);
        dest.writeString(this.ShareFlight);
        dest.writeString(this.ShareAirlineShortName);
        dest.writeString(this.SubOrderId);
    }

    /**
     * Rebuilds a segment by reading each value in the same order writeToParcel wrote it. For
     * example, if a writeString were added after ArrivalCity without a matching read here, Cabin
     * would receive the new value, CabinCode would receive Cabin's, and every later field would
     * shift by one up to SubOrderId. It is protected, so outside code builds instances through
     * CREATOR.
     */
    protected FlightOrderAirLineInfo(Parcel in) {
        this.Id = in.readInt();
        this.AirCorpCode = in.readString();
        this.AirCorpName = in.readString();
        this.ArrivalAirCode = in.readString();
        this.ArrivalAirPort = in.readString();
        this.ArrivalDate = in.readString();
        this.ArriveTerminal = in.readString();
        this.ArrivalCity = in.readString();
        this.Cabin = in.readString();
        this.CabinCode = in.readString();
        this.ChangeRegulate = in.readString();
        this.DepartAirCode = in.readString();
        this.DepartAirPort = in.readString();
        this.DepartDate = in.readString();
        this.DepartTerminal = in.readString();
        this.DepartCity = in.readString();
        this.FlightNumber = in.readString();
        this.PlaneType = in.readString();
        this.ReturnRegulate = in.readString();
        this.SignRule = in.readString();
        this.StopAirPort = in.readString();
        this.stopCity = in.readString();
        // Any non-zero byte reads as true, so the 1 written for a stopover gives HasStop true and
        // the 0 gives false.
        this.HasStop = in.readByte() != 0;
        this.ShareFlight = in.readString();
        this.ShareAirlineShortName = in.readString();
        this.SubOrderId = in.readString();
    }

    /**
     * Android finds this field by its exact name when it unparcels the class, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<FlightOrderAirLineInfo> CREATOR = new Parcelable.Creator<FlightOrderAirLineInfo>() {
        @Override
        public FlightOrderAirLineInfo createFromParcel(Parcel source) {
            return new FlightOrderAirLineInfo(source);
        }

        @Override
        public FlightOrderAirLineInfo[] newArray(int size) {
            // Only allocates an array of the requested size with every slot null; the caller fills
            // in the elements.
            return new FlightOrderAirLineInfo[size];
        }
    };
}
