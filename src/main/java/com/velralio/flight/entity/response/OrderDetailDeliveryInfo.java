/*
 * Holds an order's delivery and invoice details with an error flag, code and message, and can be
 * passed between Android components as a Parcel. writeToParcel writes every field in a fixed
 * order, and the Parcel constructor reads them back in that same order when CREATOR rebuilds an
 * instance. Adding, removing or reordering a field means changing both methods together. Otherwise
 * every later value is read into the wrong field.
 */
package com.velralio.flight.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailDeliveryInfo implements Parcelable {
    public boolean IsError;
    public String ErrorMessage;
    public String ErrorCode;
    /**
     * Same type as the enclosing object. It is written with writeParcelable and read back with
     * this class's loader, so a null value or a further nested level passes through the parcel.
     */
    public OrderDetailDeliveryInfo deliveryInfo;
    /**
     * 配送类型
     */
    public String deliveryType;

    public String deliveryPerson;

    public String deliveryPhone;

    public String deliveryAdress;

    public String deliveryPostcode;

    public String deliveryInvoiceTitle;

    //配送费用
    public String deliveryFee;

    //配送费类型-1、免费；2、到付
    public String deliveryFeeType;

    /**
     * 是否可退款
     * 0不能退 1可以退
     */
    public int canRefund;

    public String logisticUrl;

    /**
     * 发票抬头
     * company 公司 personal 个人
     */
    public String invoiceTitleType;

    /**
     * 纳税人识别号
     */
    public String taxpayerId;

    public OrderDetailDeliveryInfo() {
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean is stored as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.IsError ? (byte) 1 : (byte) 0);
        dest.writeString(this.ErrorMessage);
        dest.writeString(this.ErrorCode);
        dest.writeParcelable(this.deliveryInfo, flags);
        dest.writeString(this.deliveryType);
        dest.writeString(this.deliveryPerson);
        dest.writeString(this.deliveryPhone);
        dest.writeString(this.deliveryAdress);
        dest.writeString(this.deliveryPostcode);
        dest.writeString(this.deliveryInvoiceTitle);
        dest.writeString(this.deliveryFee);
        dest.writeString(this.deliveryFeeType);
        dest.writeInt(this.canRefund);
        dest.writeString(this.logisticUrl);
        dest.writeString(this.invoiceTitleType);
        dest.writeString(this.taxpayerId);
    }

    /**
     * Reads must mirror writeToParcel exactly. For example, canRefund is the thirteenth value and
     * is read with readInt because it was written with writeInt.
     */
    protected OrderDetailDeliveryInfo(Parcel in) {
        this.IsError = in.readByte() != 0;
        this.ErrorMessage = in.readString();
        this.ErrorCode = in.readString();
        this.deliveryInfo = in.readParcelable(OrderDetailDeliveryInfo.class.getClassLoader());
        this.deliveryType = in.readString();
        this.deliveryPerson = in.readString();
        this.deliveryPhone = in.readString();
        this.deliveryAdress = in.readString();
        this.deliveryPostcode = in.readString();
        this.deliveryInvoiceTitle = in.readString();
        this.deliveryFee = in.readString();
        this.deliveryFeeType = in.readString();
        this.canRefund = in.readInt();
        this.logisticUrl = in.readString();
        this.invoiceTitleType = in.readString();
        this.taxpayerId = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a parcel and to
     * create typed arrays of them.
     */
    public static final Creator<OrderDetailDeliveryInfo> CREATOR = new Creator<OrderDetailDeliveryInfo>() {
        @Override
        public OrderDetailDeliveryInfo createFromParcel(Parcel source) {
            return new OrderDetailDeliveryInfo(source);
        }

        @Override
        public OrderDetailDeliveryInfo[] newArray(int size) {
            return new OrderDetailDeliveryInfo[size];
        }
    };
}
