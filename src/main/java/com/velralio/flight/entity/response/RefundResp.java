/*
 * Refund result with an error flag, code and message, a refund flag, order number, status and
 * description, all private behind getters and setters. It can be passed between Android components
 * as a Parcel. writeToParcel and the Parcel constructor walk the fields in one fixed order,
 * storing both booleans as single bytes. CREATOR rebuilds instances for Android, so a field added
 * to one method has to be added at the same position in the other.
 */
package com.velralio.flight.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundResp implements Parcelable {
    private boolean isError;
    private String ErrorMessage;
    private String ErrorCode;

    private String orderNo; //订单号
    private int refundStatus; //退款状态
    private String refundDec; //退款描述

    public boolean isError() {
        return isError;
    }

    /**
     * Boolean setters are named setIsError and setIsRefund, while the matching getters are isError
     * and isRefund.
     */
    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public boolean isRefund() {
        return isRefund;
    }

    public void setIsRefund(boolean isRefund) {
        this.isRefund = isRefund;
    }

    /**
     * Declared after its accessors, but in the parcel it comes fourth, right after ErrorCode and
     * before orderNo.
     */
    private boolean isRefund;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundDec() {
        return refundDec;
    }

    public void setRefundDec(String refundDec) {
        this.refundDec = refundDec;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isError ? (byte) 1 : (byte) 0);
        dest.writeString(this.ErrorMessage);
        dest.writeString(this.ErrorCode);
        dest.writeByte(this.isRefund ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderNo);
        dest.writeInt(this.refundStatus);
        dest.writeString(this.refundDec);
    }

    public RefundResp() {
    }

    /**
     * Reads in exactly the written order: isError, ErrorMessage, ErrorCode, isRefund, orderNo,
     * refundStatus, refundDec. Any nonzero byte reads as true.
     */
    protected RefundResp(Parcel in) {
        this.isError = in.readByte() != 0;
        this.ErrorMessage = in.readString();
        this.ErrorCode = in.readString();
        this.isRefund = in.readByte() != 0;
        this.orderNo = in.readString();
        this.refundStatus = in.readInt();
        this.refundDec = in.readString();
    }

    public static final Parcelable.Creator<RefundResp> CREATOR = new Parcelable.Creator<RefundResp>() {
        @Override
        public RefundResp createFromParcel(Parcel source) {
            return new RefundResp(source);
        }

        @Override
        public RefundResp[] newArray(int size) {
            return new RefundResp[size];
        }
    };
}
