/*
 * Shared flight settings sent by the server: feature switches with their page links, user status,
 * bind-self data, a string dictionary, timeouts, tip texts and two list error configs. Static
 * string constants name configuration keys, and int constants name trip kinds.
 */
package com.velralio.flight.entity.response;

import com.velralio.flight.entity.BindSelf;

import java.util.Map;

public class CommonConfig {

    /**
     * These keys are static but not final, so code can reassign them, and the change is seen by
     * every user of the class.
     */
    public static String BIND_SELF_TITLE = "bindSelfTitle";
    public static String BIND_SELF_INTRO = "bindSelfDesc";
    public static String FORMAT_ERROR = "formatErrorDesc";
    public static String AGE_SHORTAGE = "ageShortageTip";
    public static String NAME_ERROR = "nameErrorDesc";
    public static String ID_ERROR = "idNumberErrorDesc";
    public static String PHONE_ERROR = "phoneNumberErrorDesc";
    public boolean onlineSeatSwitch;//全局选座开关
    public String onlineSeatUrl; //点击选座按钮跳转的H5页面
    public boolean onSaleTicketSwitch;
    public String onSaleTicketUrl;
    public boolean reservationNoteSwitch;
    public String reservationNoteUrl;
    public boolean flightNewsSwitch;
    public String flightNewsUrl;
    public boolean timeIntervalFilterSwitch;
    public String timeIntervalFlightListGuideUrl;
    public int userStatus;//0->Unset,2->Passenger,4->Supplier
    public BindSelf bindSelf;
    /**
     * Has no initializer, so it stays null until something sets it.
     */
    public Map<String, String> flightCommonConfigDictionary;
    public String ErrorCode;
    public String ErrorMessage;
    public String cabinListOvertimeDesc;
    public String flightListOvertimeDesc;
    public String childTicketTipContentInOrderFillPage;
    public String infantTicketTipContentInOrderFillPage;
    public String babyInfantTicketTipContent;
    public String babyInfantTicketTipTitlle;
    public boolean IsError;
    public int pageOverTimeSec;
    public FunctionGuide functionGuide;
    public TipShowControl tipShowControl;
    public int caCondition;
    /**
     * A switch held as text, unlike the boolean switches above.
     */
    public String fastSelectCustomerSwitch;//快速订票功能开关。

    /**
     * Both are created empty at construction, so reading errorText or errorUrl does not fail on a
     * null holder unless a field is later set to null.
     */
    public FlightListErrorConfig errorConfig = new FlightListErrorConfig();
    public FlightListErrorConfig errorConfigInt = new FlightListErrorConfig();

    /**
     * The trip kinds are the distinct powers of two 1, 2, 4 and 8, so they can be combined as
     * bits. For example, 1 | 4 = 5 marks both one-way kinds, and 5 & 8 = 0 shows domestic round
     * trip is not included.
     */
    public static final int ONE_WAY_GLOBAL = 1;        //国际单程
    public static final int ROUND_WAY_GLOBAL = 2;    //国际往返
    public static final int ONE_WAY_DOMESTIC = 4;    //国内单程
    public static final int ROUND_WAY_DOMESTIC = 8;    //国内往返

    public boolean isOpenWeather;
}
