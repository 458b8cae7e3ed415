/*
 * Aggregates a whole flight order: booker, delivery, payment and price objects, the passenger
 * ticket and product lists, the insurance total, points used and their cash value, coupon text,
 * and refund and contact-phone flags, all as mutable fields with getters and setters. To cross
 * Android component boundaries it implements Parcelable. writeToParcel writes the nested objects
 * with writeParcelable, the two lists with writeTypedList, the BigDecimal with writeSerializable
 * and the booleans as bytes. The Parcel constructor reads every value back in the identical order,
 * so the nested and element types must themselves be Parcelable with their own CREATOR.
 */
package com.velralio.flight.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FlightOrderDetailInfo implements Parcelable {
    private FlightOrderBookerInfo BookerInfo;//预订人信息
    private String CreateTime;//订单创建时间
    private FlightOrderDistributionInfo DistributionInfo;//配送信息
    private boolean IsError;//是否是错误的订单
    private String OrderCode;//订单号(watchOrderNo)
    private String OrderNo;//订单号
    private String OrderStatus;//订单状态
    /**
     * The setter stores the caller's list reference directly, so later changes the caller makes to
     * that list show up here.
     */
    private java.util.ArrayList<FlightOrderPassengerTicket> PassengerTikets;//乘机人票信息
    private FlightOrderPaymentInfo PaymentInfo;//支付信息
    private FlightOrderPriceInfo PriceInfo;//价格信息
    private java.util.ArrayList<OrderProduct> orderProducts;//产品列表
    /**
     * BigDecimal is not Parcelable, so this value travels through Java serialization and is cast
     * back on read.
     */
    private BigDecimal InsuranceAmount;//总保险费
    private boolean refund;//0表示该订单不能提交退款 1 支持退款
    private String refundDesc;//退款信息提示语
    private boolean telePhoneChangeable;//是否可换人联系电话  0:不可,1:可,默认0
    private String telePhoneNumber;//可换人联系电话
    private int Integral;// 使用的积分数
    private int IntegralPrice;//积分抵现金额
    private boolean present;// 用户身是都是充值账号
    private String couponDesc;//优惠券描述
    private String couponTitle;//优惠券标题

    /**
     * Nested objects and both lists start null, the int fields 0 and every boolean false, until
     * the setters fill them.
     */
    public FlightOrderDetailInfo() {
    }

    public FlightOrderBookerInfo getBookerInfo() {
        return this.BookerInfo;
    }

    public void setBookerInfo(FlightOrderBookerInfo BookerInfo) {
        this.BookerInfo = BookerInfo;
    }

    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public FlightOrderDistributionInfo getDistributionInfo() {
        return this.DistributionInfo;
    }

    public void setDistributionInfo(FlightOrderDistributionInfo DistributionInfo) {
        this.DistributionInfo = DistributionInfo;
    }

    public boolean getIsError() {
        return this.IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    public String getOrderCode() {
        return this.OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getOrderNo() {
        return this.OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public ArrayList<FlightOrderPassengerTicket> getPassengerTikets() {
        return this.PassengerTikets;
    }

    public void setPassengerTikets(ArrayList<FlightOrderPassengerTicket> PassengerTikets) {
        this.PassengerTikets = PassengerTikets;
    }

    public FlightOrderPaymentInfo getPaymentInfo() {
        return this.PaymentInfo;
    }

    public void setPaymentInfo(FlightOrderPaymentInfo PaymentInfo) {
        this.PaymentInfo = PaymentInfo;
    }

    public FlightOrderPriceInfo getPriceInfo() {
        return this.PriceInfo;
    }

    public void setPriceInfo(FlightOrderPriceInfo PriceInfo) {
        this.PriceInfo = PriceInfo;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public ArrayList<OrderProduct> getOrderProducts() {
        return orderProducts;
    }

    public void setOrderProducts(ArrayList<OrderProduct> orderProducts) {
        this.orderProducts = orderProducts;
    }

    public BigDecimal getInsuranceAmount() {
        return InsuranceAmount;
    }

    public void setInsuranceAmount(BigDecimal insuranceAmount) {
        InsuranceAmount = insuranceAmount;
    }


    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public int getIntegralPrice() {
        return IntegralPrice;
    }

    public void setIntegralPrice(int integralPrice) {
        IntegralPrice = integralPrice;
    }

    public boolean isRefund() {
        return refund;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }

    public boolean getPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public boolean isTelePhoneChangeable() {
        return telePhoneChangeable;
    }

    public void setTelePhoneChangeable(boolean telePhoneChangeable) {
        this.telePhoneChangeable = telePhoneChangeable;
    }

    public String getTelePhoneNumber() {
        return telePhoneNumber;
    }

    public void setTelePhoneNumber(String telePhoneNumber) {
        this.telePhoneNumber = telePhoneNumber;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name ahead of its contents, which is why the
        // matching read supplies a class loader; a null BookerInfo is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.BookerInfo, flags);
        dest.writeString(this.CreateTime);
        dest.writeParcelable(this.DistributionInfo, flags);
        dest.writeByte(IsError ? (byte) 1 : (byte) 0);
        dest.writeString(this.OrderCode);
        dest.writeString(this.OrderNo);
        dest.writeString(this.OrderStatus);
        // writeTypedList writes the element count and then each element without class names, so
        // the reader must name the element type's CREATOR, here FlightOrderPassengerTicket's.
        dest.writeTypedList(this.PassengerTikets);
        dest.writeParcelable(this.PaymentInfo, flags);
        dest.writeParcelable(this.PriceInfo, flags);
        dest.writeTypedList(this.orderProducts);
        // Writes the amount through Java serialization; readSerializable in the constructor
        // returns it as a Serializable that has to be cast back.
        dest.writeSerializable(this.InsuranceAmount);
        dest.writeByte(refund ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Integral);
        dest.writeInt(this.IntegralPrice);
        dest.writeByte(present ? (byte) 1 : (byte) 0);
        dest.writeString(this.couponDesc);
        dest.writeString(this.couponTitle);
        dest.writeString(this.refundDesc);
        dest.writeByte(telePhoneChangeable ? (byte) 1 : (byte) 0);
        dest.writeString(this.telePhoneNumber);
    }

    /**
     * Restores an order by reading values in exactly the sequence writeToParcel used; any
     * insertion on one side without the other shifts every later value onto the wrong field.
     */
    protected FlightOrderDetailInfo(Parcel in) {
        // The expected class's loader lets readParcelable resolve the class name that
        // writeParcelable recorded.
        this.BookerInfo = in.readParcelable(FlightOrderBookerInfo.class.getClassLoader());
        this.CreateTime = in.readString();
        this.DistributionInfo = in.readParcelable(FlightOrderDistributionInfo.class.getClassLoader());
        this.IsError = in.readByte() != 0;
        this.OrderCode = in.readString();
        this.OrderNo = in.readString();
        this.OrderStatus = in.readString();
        // Builds a fresh ArrayList, using the element count written by writeTypedList and the
        // element CREATOR to make each ticket.
        this.PassengerTikets = in.createTypedArrayList(FlightOrderPassengerTicket.CREATOR);
        this.PaymentInfo = in.readParcelable(FlightOrderPaymentInfo.class.getClassLoader());
        this.PriceInfo = in.readParcelable(FlightOrderPriceInfo.class.getClassLoader());
        this.orderProducts = in.createTypedArrayList(OrderProduct.CREATOR);
        // The cast holds only as long as writeToParcel keeps writing a BigDecimal (or null) at
        // this position.
        this.InsuranceAmount = (BigDecimal) in.readSerializable();
        this.refund = in.readByte() != 0;
        this.Integral = in.readInt();
        this.IntegralPrice = in.readInt();
        // Each boolean comes back true for any non-zero byte, matching the 1 or 0 written.
        this.present = in.readByte() != 0;
        this.couponDesc = in.readString();
        this.couponTitle = in.readString();
        this.refundDesc = in.readString();
        this.telePhoneChangeable = in.readByte() != 0;
        this.telePhoneNumber = in.readString();
    }

    /**
     * Android finds this field by its exact name when unparceling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<FlightOrderDetailInfo> CREATOR = new Parcelable.Creator<FlightOrderDetailInfo>() {
        @Override
        public FlightOrderDetailInfo createFromParcel(Parcel source) {
            return new FlightOrderDetailInfo(source);
        }

        @Override
        public FlightOrderDetailInfo[] newArray(int size) {
            return new FlightOrderDetailInfo[size];
        }
    };
}
