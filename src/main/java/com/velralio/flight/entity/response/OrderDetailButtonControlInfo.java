package com.velralio.flight.entity.response;

import java.util.List;

/**
 * Order-detail controls: message and mail counters, phone number, ability codes as ints, action
 * addresses, refund data and two button lists.
 */
public class OrderDetailButtonControlInfo {
    /**
     * A counter stored separately from the isSendShortMessage flag.
     */
    public int shotMsgRemainTimes;
    public boolean isSendShortMessage;
    public boolean isSendMail;
    public String telephoneNum;
    /**
     * These ability values are ints, not booleans.
     */
    public int continuePayAble;
    public int onlineSeat;
    public String cancelSeatUrl;
    public String delayUrl;
    public int changeOrderAble;
    public int telePhoneChangeAble;
    public int refundType;

    public boolean isCanCancel;
    public String refundInfo;
    public String onlineSeatUrl;

    /**
     * Top and bottom rows are separate lists of the same button type.
     */
    public List<OrderDetailBottomButton> topButtonList;
    public List<OrderDetailBottomButton> bottomButtonList;
}
