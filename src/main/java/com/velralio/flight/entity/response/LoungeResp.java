/*
 * Lounge offers per flight: nested types describe photos, service labels, extra services, lounges
 * and per-flight result groups.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class LoungeResp implements Serializable {

    public static class PhotoInfo implements Serializable{
        public String photoURL;
        public String photoDesc;
    }

    public static class ServiceLabel implements Serializable{
        public String labelName;
        public String labelDesc;
    }

    public static class AdditionService implements Serializable {
        public int key;
        public String value;
    }

    public static class Lounge implements Serializable {
        public String bizNumber;
        public long productID;
        public String loungeName;
        public String location;
        /**
         * The sale price is an int, while loungeOriginalPrice is a string.
         */
        public int salePrice;
        public String loungeOriginalPrice; // 单次需自付金额
        public String loungeServicesTips;  // 需要自付的提示
        public ArrayList<PhotoInfo> photoInfo;
        public ArrayList<ServiceLabel> serviceLabels;
        /**
         * Each extra service is a numeric key with a string value.
         */
        public ArrayList<AdditionService> additionServices;
    }

    /**
     * Groups the lounges for one flight and trip type, with a selection flag, an sku id and a
     * validity flag.
     */
    public static class LoungeResult implements Serializable {
        public String flightNo;
        public String travelType;
        public boolean checked;
        public String skuid;
        public boolean isValid;

        public ArrayList<Lounge> loungeList;
    }

    /**
     * One result group per flight, returned with the standard error fields.
     */
    public ArrayList<LoungeResult> loungeResults;

    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;

}
