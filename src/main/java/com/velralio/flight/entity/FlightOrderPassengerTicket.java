/*
 * Holds the insurance record, passenger record, ticket list and lounge purchases of one entry in a
 * flight order, and carries them between Android components as a Parcel. writeToParcel writes the
 * four fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * Nested objects are handed to their own Parcelable code: single objects go through
 * writeParcelable with a class loader, and lists go through writeTypedList with each element
 * type's CREATOR. The nested LoungeInfo class follows the same pattern using public fields.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderPassengerTicket implements Parcelable {
    private FlightOrderInsuranceInfo InsuranceInfo;

    private FlightOrderPassengerInfo PassengerInfo;

    private ArrayList<FlightOrderTicket> Tickets;

    private List<LoungeInfo> Lounges;

    public List<LoungeInfo> getLounges() {
        return Lounges;
    }

    public void setLounges(List<LoungeInfo> Lounges) {
        this.Lounges = Lounges;
    }

    public FlightOrderInsuranceInfo getInsuranceInfo() {
        return InsuranceInfo;
    }

    public void setInsuranceInfo(FlightOrderInsuranceInfo InsuranceInfo) {
        this.InsuranceInfo = InsuranceInfo;
    }

    public FlightOrderPassengerInfo getPassengerInfo() {
        return PassengerInfo;
    }

    public void setPassengerInfo(FlightOrderPassengerInfo PassengerInfo) {
        this.PassengerInfo = PassengerInfo;
    }

    public ArrayList<FlightOrderTicket> getTickets() {
        return Tickets;
    }

    public void setTickets(ArrayList<FlightOrderTicket> Tickets) {
        this.Tickets = Tickets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name before its contents, so the reading side
        // must pass a class loader that can find FlightOrderInsuranceInfo; a null field is written
        // as a null marker and read back as null.
        dest.writeParcelable(this.InsuranceInfo, flags);
        dest.writeParcelable(this.PassengerInfo, flags);
        // writeTypedList writes a count (-1 for a null list) followed by each element without a
        // class name, so the reader must use the matching CREATOR; a null Tickets list comes back
        // null rather than empty.
        dest.writeTypedList(this.Tickets);
        dest.writeTypedList(this.Lounges);
    }

    public FlightOrderPassengerTicket() {
    }

    /**
     * Reads must mirror writeToParcel exactly in both order and type; moving one line here without
     * moving its partner shifts every later read onto the wrong bytes.
     */
    protected FlightOrderPassengerTicket(Parcel in) {
        this.InsuranceInfo = in.readParcelable(FlightOrderInsuranceInfo.class.getClassLoader());
        this.PassengerInfo = in.readParcelable(FlightOrderPassengerInfo.class.getClassLoader());
        this.Tickets = in.createTypedArrayList(FlightOrderTicket.CREATOR);
        this.Lounges = in.createTypedArrayList(LoungeInfo.CREATOR);
    }

    /**
     * Android locates this public static field by name to rebuild instances, including elements of
     * a typed array or list.
     */
    public static final Creator<FlightOrderPassengerTicket> CREATOR = new Creator<FlightOrderPassengerTicket>() {
        @Override
        public FlightOrderPassengerTicket createFromParcel(Parcel source) {
            return new FlightOrderPassengerTicket(source);
        }

        @Override
        public FlightOrderPassengerTicket[] newArray(int size) {
            return new FlightOrderPassengerTicket[size];
        }
    };

    /**
     * One purchased lounge product, parceled as plain fields. Its write order (businessId,
     * productId, orderNo, productStatus, passengerId, loungeNo, sequence, refundAble, price)
     * differs from the declaration order, and the Parcel constructor follows the write order.
     */
    public static class LoungeInfo implements Parcelable {

        public String businessId;
        public double price;
        public String productId;
        public String loungeNo;
        public int productStatus;
        public String orderNo;
        public String passengerId;
        public int sequence;
        public boolean refundAble;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.businessId);
            dest.writeString(this.productId);
            dest.writeString(this.orderNo);
            dest.writeInt(this.productStatus);
            dest.writeString(this.passengerId);
            dest.writeString(this.loungeNo);
            dest.writeInt(this.sequence);
            // The boolean is stored as one byte, 1 or 0, and read back as true for any non-zero
            // byte.
            dest.writeByte(this.refundAble ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.price);
        }

        public LoungeInfo() {
        }

        /**
         * Reads in the same order as writeToParcel above, not in declaration order.
         */
        protected LoungeInfo(Parcel in) {
            this.businessId = in.readString();
            this.productId = in.readString();
            this.orderNo = in.readString();
            this.productStatus = in.readInt();
            this.passengerId = in.readString();
            this.loungeNo = in.readString();
            this.sequence = in.readInt();
            this.refundAble = in.readByte() != 0;
            this.price = in.readDouble();
        }

        public static final Creator<LoungeInfo> CREATOR = new Creator<LoungeInfo>() {
            @Override
            public LoungeInfo createFromParcel(Parcel source) {
                return new LoungeInfo(source);
            }

            @Override
            public LoungeInfo[] newArray(int size) {
                return new LoungeInfo[size];
            }
        };
    }
}
