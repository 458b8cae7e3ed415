/*
 * Describes one row of the flight refund passenger list: either a section title or a selectable
 * passenger entry, tagged with the trip leg it belongs to. Each row carries that passenger's
 * ticket, segment, insurance, delay insurance and lounge data. The methods ending in Str turn
 * passenger and segment data into display text through Android resources and the project's
 * formatting helpers, so the passenger or segment object has to be set first. compareTo lets a
 * list of rows be sorted so that legs are grouped, a leg's title usually precedes its passengers,
 * and passengers within a leg follow index. Parcelable support writes and reads every field in one
 * fixed order.
 */
package com.velralio.flight.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 航班退款Model
 */
public class FlightRefundCustomerItem implements Parcelable, Comparable<FlightRefundCustomerItem> {

    // 列表项类型
    public static final int TYPE_TITLE = 1;
    /**
     * Zero is also the int default, so a row whose type is never set is treated as a passenger
     * item.
     */
    public static final int TYPE_ITEM = 0;

    // 乘机人类型
    public static final String PASSENGER_TYPE_ADULT = "0";
    public static final String PASSENGER_TYPE_CHILD = "1";
    /**
     * These codes are compared as strings in getPassengerTypeStr; a code outside these three gives
     * a null label there.
     */
    public static final String PASSENGER_TYPE_OTHER = "2";

    // 行程类型
    public static final int TRIP_TYPE_GO = 0;
    public static final int TRIP_TYPE_RETURN = 1;
    /**
     * Single-leg trips get no leg label from getTripTypeStr, and compareTo sorts their rows ahead
     * of go-leg rows of the same kind.
     */
    public static final int TRIP_TYPE_GO_ONLY = 2;

    /**
     * Only stored and carried through the parcel here; nothing in this class reads it.
     */
    private boolean isUnCheckable;
    // 类型
    private int type;
    // 选中状态
    private boolean isChecked;
    // 行程类型
    private int tripType;

    // 保险详情
    private FlightOrderInsuranceDetail insuranceDetail;
    // 延误险保险详情
    private FlightOrderInsuranceDetail delayInsuranceDetail;
    // 机票信息
    private FlightOrderTicket flightOrderTicket;
    // 机票航段信息
    private FlightOrderAirLineInfo orderAirLineInfo;
    // 乘机人信息
    private FlightOrderPassengerInfo flightOrderPassengerInfo;
    // 休息室信息
    private FlightOrderPassengerTicket.LoungeInfo loungeInfo;

    /**
     * Tie-breaker in compareTo when two passenger items share a leg; titles are never compared by
     * it.
     */
    private int index;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public boolean isUnCheckable() {
        return isUnCheckable;
    }

    public void setIsUnCheckable(boolean isUnCheckable) {
        this.isUnCheckable = isUnCheckable;
    }

    public FlightOrderInsuranceDetail getInsuranceDetail() {
        return insuranceDetail;
    }

    public void setInsuranceDetail(FlightOrderInsuranceDetail insuranceDetail) {
        this.insuranceDetail = insuranceDetail;
    }

    public FlightOrderTicket getFlightOrderTicket() {
        return flightOrderTicket;
    }

    public void setFlightOrderTicket(FlightOrderTicket flightOrderTicket) {
        this.flightOrderTicket = flightOrderTicket;
    }

    public FlightOrderAirLineInfo getOrderAirLineInfo() {
        return orderAirLineInfo;
    }

    public void setOrderAirLineInfo(FlightOrderAirLineInfo orderAirLineInfo) {
        this.orderAirLineInfo = orderAirLineInfo;
    }

    public FlightOrderPassengerInfo getFlightOrderPassengerInfo() {
        return flightOrderPassengerInfo;
    }

    public void setFlightOrderPassengerInfo(FlightOrderPassengerInfo flightOrderPassengerInfo) {
        this.flightOrderPassengerInfo = flightOrderPassengerInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public FlightOrderInsuranceDetail getDelayInsuranceDetail() {
        return delayInsuranceDetail;
    }

    public void setDelayInsuranceDetail(FlightOrderInsuranceDetail delayInsuranceDetail) {
        this.delayInsuranceDetail = delayInsuranceDetail;
    }

    /**
     * 乘机人属性
     */
    public String getPassengerTypeStr(Context context) {
        // A null or empty type falls back to the adult label, just like code 0;
        // flightOrderPassengerInfo must be set before this is called.
        String passengerType = flightOrderPassengerInfo.getPassengerType();
        String typeString = null;
        if (TextUtils.isEmpty(passengerType)) {
            typeString = context.getString(R.string.adult);
        } else if (PASSENGER_TYPE_ADULT.equals(passengerType)) {
            typeString = context.getString(R.string.adult);
        } else if (PASSENGER_TYPE_CHILD.equals(passengerType)) {
            typeString = context.getString(R.string.child);
        } else if (PASSENGER_TYPE_OTHER.equals(passengerType)) {
            typeString = context.getString(R.string.other);
        }

        return typeString;
    }

    /**
     * 证件类型
     */
    public String getCertificateTypeStr(Context context) {
        // Utils.convertToInt with fallback 0 and Utils.getIdTypeIndex turn the stored code into a
        // position in the papers_type string array, so that array's order has to match what
        // getIdTypeIndex returns.
        int certificateType = flightOrderPassengerInfo.getCertificateType();
        String[] cardNames = context.getResources().getStringArray(R.array.papers_type);
        return cardNames[Utils.getIdTypeIndex(Utils.convertToInt(certificateType, 0))];
    }

    /**
     * 证件号（部分隐藏）
     */
    public String getCertificateNumberStr() {
        // Passes the stored number through StringUtils.asteriskCred and returns only that result.
        String number = flightOrderPassengerInfo.getCertificateNumber();
        return StringUtils.asteriskCred(number);
    }

    /**
     * 行程 去程 返程
     */
    public String getTripTypeStr(Context context) {
        // Stays null for TRIP_TYPE_GO_ONLY and for any unknown value, so callers get no label for
        // a single-leg trip.
        String str = null;
        switch (tripType) {
            case TRIP_TYPE_GO:
                str = context.getString(R.string.go);
                break;
            case TRIP_TYPE_RETURN:
                str = context.getString(R.string.returnStr);
                break;
            case TRIP_TYPE_GO_ONLY:
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * 飞机起飞时间
     */
    public String getDepartDateStr() {
        // The segment date must follow yyyy-MM-dd HH:mm:ss. Its epoch milliseconds are handed to
        // DateTimeUtils.monthDayAndWeekAll as a decimal string, and a ParseException leaves the
        // result as the empty string.
        String departDate = orderAirLineInfo.getDepartDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String time = "";
        try {
            Date date = sdf.parse(departDate);
            time = DateTimeUtils.monthDayAndWeekAll(String.valueOf(date.getTime()));
        } catch (ParseException e) {
        }
        return time;
    }

    /**
     * Rows are ordered by leg (one-way only, then go, then return) and by index within a leg, with
     * titles placed relative to items by the branches below; combinations outside the defined type
     * and tripType values return 0.
     */
    @Override
    public int compareTo(FlightRefundCustomerItem another) {
        // int这样做 title肯定放item前面了
        if (type == TYPE_TITLE && another.getType() == TYPE_TITLE) {

            // For two titles, one-way only sorts before any other title, go comes after one-way
            // only but before return, and return comes last; equal legs give 0.
            if (tripType == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY) {

                return another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY ? 0 : -1;

            } else if (tripType == FlightRefundCustomerItem.TRIP_TYPE_GO) {

                if (another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY) {
                    return 1;
                }

                return another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO ? 0 : -1;

            } else if (tripType == FlightRefundCustomerItem.TRIP_TYPE_RETURN) {

                return another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_RETURN ? 0 : 1;

            }
        } else if (type == TYPE_TITLE && another.getType() == TYPE_ITEM) {

            // A one-way-only or go title goes before any item; a return title goes after items of
            // those two legs and before return items.
            if (tripType == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY || tripType == FlightRefundCustomerItem.TRIP_TYPE_GO) {

                return -1;
            }

            if (another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY || another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO) {

                return 1;
            }
            return -1;

        } else if (type == TYPE_ITEM && another.getType() == TYPE_TITLE) {

            // Mirror of the branch above: an item follows a one-way-only or go title, and against
            // a return title it goes first only if it belongs to one of those two legs.
            if (another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY || another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO) {

                return 1;
            }

            if (tripType == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY || tripType == FlightRefundCustomerItem.TRIP_TYPE_GO) {

                return -1;
            }
            return 1;

        } else if (type == TYPE_ITEM && another.getType() == TYPE_ITEM) {

            // Items of different legs follow the order one-way only, go, return. Within a leg,
            // Integer.compare on index decides: go items with index 2 and 5 give
            // Integer.compare(2, 5) = -1, so index 2 comes first.
            if (tripType == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY) {

                return another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY ? Integer.compare(index, another.getIndex()) : -1;

            } else if (tripType == FlightRefundCustomerItem.TRIP_TYPE_GO) {

                if (another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY) {
                    return 1;
                }

                return another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO ? Integer.compare(index, another.getIndex()) : -1;

            } else if (tripType == FlightRefundCustomerItem.TRIP_TYPE_RETURN) {

                if (another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO_ONLY || another.getTripType() == FlightRefundCustomerItem.TRIP_TYPE_GO) {
                    return 1;
                }

                return Integer.compare(index, another.getIndex());
            }

        }
        // Reached for an unknown type, or for two titles or two items whose own tripType is
        // outside the three constants.
        return 0;
    }

    /**
     * Leaves all fields at their defaults, so a new row is a go-leg passenger item with index 0
     * until setters run.
     */
    public FlightRefundCustomerItem() {
    }

    public FlightOrderPassengerTicket.LoungeInfo getLoungeInfo() {
        return loungeInfo;
    }

    public void setLoungeInfo(FlightOrderPassengerTicket.LoungeInfo loungeInfo) {
        this.loungeInfo = loungeInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as one byte each and are read back as non-zero. The write order here must
     * match the read order in the Parcel constructor exactly, or fields would receive each other's
     * values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isUnCheckable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tripType);
        dest.writeParcelable(this.insuranceDetail, flags);
        dest.writeParcelable(this.delayInsuranceDetail, flags);
        dest.writeParcelable(this.flightOrderTicket, flags);
        dest.writeParcelable(this.orderAirLineInfo, flags);
        dest.writeParcelable(this.flightOrderPassengerInfo, flags);
        dest.writeParcelable(this.loungeInfo, flags);
        dest.writeInt(this.index);
    }

    /**
     * Each nested object is read with its own class's loader, in the same order writeToParcel
     * wrote it.
     */
    protected FlightRefundCustomerItem(Parcel in) {
        this.isUnCheckable = in.readByte() != 0;
        this.type = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.tripType = in.readInt();
        this.insuranceDetail = in.readParcelable(FlightOrderInsuranceDetail.class.getClassLoader());
        this.delayInsuranceDetail = in.readParcelable(FlightOrderInsuranceDetail.class.getClassLoader());
        this.flightOrderTicket = in.readParcelable(FlightOrderTicket.class.getClassLoader());
        this.orderAirLineInfo = in.readParcelable(FlightOrderAirLineInfo.class.getClassLoader());
        this.flightOrderPassengerInfo = in.readParcelable(FlightOrderPassengerInfo.class.getClassLoader());
        this.loungeInfo = in.readParcelable(FlightOrderPassengerTicket.LoungeInfo.class.getClassLoader());
        this.index = in.readInt();
    }

    /**
     * Android's Parcelable contract looks up this static field to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<FlightRefundCustomerItem> CREATOR = new Parcelable.Creator<FlightRefundCustomerItem>() {
        @Override
        public FlightRefundCustomerItem createFromParcel(Parcel source) {
            return new FlightRefundCustomerItem(source);
        }

        @Override
        public FlightRefundCustomerItem[] newArray(int size) {
            return new FlightRefundCustomerItem[size];
        }
    };
}
