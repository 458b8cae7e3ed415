/*
 * Serializable flight-list search response: an error flag with details, a done progress value, tid
 * and content strings for paging, journey wrappers and tips.
 */
package com.velralio.flight.entity.global.response;

import com.velralio.flight.entity.response.FlightInfoDashboard;
import com.velralio.flight.entity.response.TipItem;

import java.io.Serializable;
import java.util.ArrayList;

public class RespGlobalFlightList implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean IsError;
    public String ErrorMessage;
    public String ErrorCode;

    public int done;// [0-1] 查询进度 1=查询结束 0=查询中
    public String tid;// 查询ID
    public String content;// 翻页内容
    public ArrayList<JourneyWrap> journeyWraps;
    public ArrayList<TipItem> tips; //[{type:1,tip:'国际机票实际的入住人数以国外航司或供应商最后确认为准'}]

    /**
     * Serializable and Cloneable wrapper pairing one journey with its dashboard.
     */
    public static class JourneyWrap implements Serializable, Cloneable {
        private static final long serialVersionUID = 1L;
        public JourneyInfo journeyInfo;
        public FlightInfoDashboard flightInfoDashboard;

        /**
         * super.clone() makes a shallow copy, so the clone and its source share the same
         * journeyInfo and flightInfoDashboard objects.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
