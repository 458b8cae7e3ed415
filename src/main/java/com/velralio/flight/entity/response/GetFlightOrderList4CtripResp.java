/*
 * Flight order list response: error fields, a total count and a list of FlightOrderInfo summaries.
 */
package com.velralio.flight.entity.response;

import com.velralio.flight.entity.AirLineInfo;

import java.util.List;

public class GetFlightOrderList4CtripResp {

    public boolean IsError;
    public String ErrorCode;
    public String ErrorMessage;

    public int totalCount;
    public List<FlightOrderInfo> orders;

    /**
     * Order summary. TravalType uses the codes listed below, and OrderType 1 or 2 marks a domestic
     * or international order.
     */
    static public class FlightOrderInfo {

        //     用户行程类型
        //     0   自助往返和复杂多行程
        //     1	因公
        //     2	因私
        //     3	自助单程和自助联程
        //     4	因公往返和复杂多行程
        //     5	因公单程和联程

        public int TravalType;
        public List<AirLineInfo> AirLineInfos;
        public double TotalPrice;
        public String CreateTime;
        public String OrderCode;
        /**
         * Status appears both as the text OrderStatus and the integer status. Nothing in this
         * class keeps the two consistent.
         */
        public String OrderStatus;
        public boolean IsCanRefund;
        public boolean IsAllowContinuePay;
        public int status;
        //1:国内机票 2:国际机票
        public int OrderType;
        public String OrderNo;
    }
}
