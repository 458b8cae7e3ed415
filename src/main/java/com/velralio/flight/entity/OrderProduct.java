/*
 * Describes an ordered product, with its number, type, price, quantity, status and a list of
 * lounge products, and can travel either as Serializable or as an Android Parcel. For parcelling,
 * writeToParcel and the Parcel constructor must handle exactly the same fields in the same order,
 * and the nested LoungeProduct follows the same rule. CREATOR is the entry point Android uses to
 * rebuild each type. Adding a field means adding it to both methods at matching positions, or
 * every later value is read from the wrong slot.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderProduct implements Serializable, Parcelable {
    public int productStatus;// 贵宾厅订单状态
    public String orderNo;
    public String productType;
    public BigDecimal productPrice;
    public int productQuantity;
    public List<LoungeProduct> loungeProductList;

    /**
     * Nothing special such as a file descriptor is written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is orderNo, price, quantity, status, type, then the lounge list. It differs from
     * field declaration order, and it is the order the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        // BigDecimal has no Parcel primitive, so it goes through Java serialization and is cast
        // back on read.
        dest.writeSerializable(this.productPrice);
        dest.writeInt(this.productQuantity);
        dest.writeInt(this.productStatus);
        dest.writeString(this.productType);
        // Written as a typed list so the reader can rebuild each element through
        // LoungeProduct.CREATOR.
        dest.writeTypedList(this.loungeProductList);
    }

    public OrderProduct() {
    }

    /**
     * Mirrors writeToParcel step by step; being protected, outside code builds instances through
     * CREATOR instead.
     */
    protected OrderProduct(Parcel in) {
        this.orderNo = in.readString();
        this.productPrice = (BigDecimal) in.readSerializable();
        this.productQuantity = in.readInt();
        this.productStatus = in.readInt();
        this.productType = in.readString();
        this.loungeProductList = in.createTypedArrayList(LoungeProduct.CREATOR);
    }

    public static final Creator<OrderProduct> CREATOR = new Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel source) {
            return new OrderProduct(source);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };

    public static class LoungeProduct implements Serializable, Parcelable {
        public String productId;
        public String businessId;
        public String productName;
        public String location;              //说明：贵宾厅目前的开通地点，国际区或国内区，
        public String facilitiesDesc;        //说明：目前拼接的是可能有的免费娱乐设施<br/>（或者免费美食）
        public BigDecimal salePrice;
        public int duration;                 //产品适用时长，单位分钟
        public int productType;              //贵宾厅时间的产品类型
        public String airport;               //适用机场
        public String airportTerminal;       //适用航站楼
        public String description;
        public String startTime;             //起效时间
        public String expireTime;            //失效时间
        public String refundInfo;
        public String rebookInfo;
        public String remark;
        public boolean refundAble;

        public LoungeProduct() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all seventeen fields in a fixed sequence: the strings and ints, then the price,
         * the flag byte, and last the two ids and the facilities text. LoungeProduct(Parcel) reads
         * them back in exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.airport);
            dest.writeString(this.airportTerminal);
            dest.writeString(this.description);
            dest.writeInt(this.duration);
            dest.writeString(this.startTime);
            dest.writeString(this.expireTime);
            dest.writeString(this.location);
            dest.writeString(this.productName);
            dest.writeInt(this.productType);
            dest.writeString(this.refundInfo);
            dest.writeString(this.rebookInfo);
            dest.writeString(this.remark);
            dest.writeSerializable(this.salePrice);
            // The flag is stored as byte 1 or 0 and read back as true for any non-zero byte.
            dest.writeByte(this.refundAble ? (byte) 1 : (byte) 0);
            dest.writeString(this.productId);
            dest.writeString(this.businessId);
            dest.writeString(this.facilitiesDesc);
        }

        protected LoungeProduct(Parcel in) {
            this.airport = in.readString();
            this.airportTerminal = in.readString();
            this.description = in.readString();
            this.duration = in.readInt();
            this.startTime = in.readString();
            this.expireTime = in.readString();
            this.location = in.readString();
            this.productName = in.readString();
            this.productType = in.readInt();
            this.refundInfo = in.readString();
            this.rebookInfo = in.readString();
            this.remark = in.readString();
            this.salePrice = (BigDecimal) in.readSerializable();
            this.refundAble = in.readByte() != 0;
            this.productId = in.readString();
            this.businessId = in.readString();
            this.facilitiesDesc = in.readString();
        }

        public static final Creator<LoungeProduct> CREATOR = new Creator<LoungeProduct>() {
            @Override
            public LoungeProduct createFromParcel(Parcel source) {
                return new LoungeProduct(source);
            }

            @Override
            public LoungeProduct[] newArray(int size) {
                return new LoungeProduct[size];
            }
        };
    }

}
