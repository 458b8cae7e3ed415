package com.velralio.flight.entity.response;

/**
 * Numeric fields are ints and read 0 when unset. Prices, dates and ids stay strings, so callers
 * parse them before any arithmetic.
 */
public class OrderDetailPassengerInsurance {
    /**
     * Claim code for a finished claim. claimDescCode is the only int claim field here.
     */
    public final static int CLIAM_CODE_COMPLETE = 3;// 理赔完成

    public String insuranceType;
    public String id;
    public String insuranceName;
    public String costPrice;
    public String expiryEnd;
    public String insuranceOrderId;
    public String companyTel;
    public String insuranceStatus;
    public int sequence;
    public String createTime;
    public String insuranceId;
    public String companyNameEn;
    public String orderId;
    public String orderFlightId;
    public String companyName;
    public String insuranceNameEn;
    public String insurancePrice;
    public String passengerId;
    public int claimDescCode;
    public int isBind;
    public String insuranceNo;
    public String insuranceTypeName;
    public String insuranceQuantity;
    public String expiryBegin;
    public String claimDesc;
}
