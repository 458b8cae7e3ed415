/*
 * Static helpers that turn international-flight search requests, journey results and order info
 * into values for screens and for rebuilt requests. Request helpers parse or rewrite the
 * yyyy-MM-dd departDate of a ReqGlobalFlightList, changing the passed request in place and
 * returning that same object. Journey helpers go from a JourneyInfo to its first Leg, then to the
 * first or last Segment of that leg, and read times, airports, carriers and the first CabinPrice
 * there. Price helpers read the first fare entry of that cabin and add amounts as doubles before
 * truncating to int. The class keeps no state apart from its two pattern constants.
 */
package com.velralio.flight.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.velralio.cloud.download.utils.ValueUtils;
import com.velralio.flight.entity.CabinPriceInfoDetail;
import com.velralio.flight.entity.FarePricesDetail;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.global.request.ReqGlobalFlightList;
import com.velralio.flight.entity.global.response.ArrPort;
import com.velralio.flight.entity.global.response.CabinPrice;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.entity.global.response.Segment;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalIFlightUtils {

    /**
     * Shape of DepTime and ArrTime in responses, parsed by getDepTimeCalendar and getTotalTime;
     * request dates use REQDATE_PATTERN instead.
     */
    public static final String RESPDATE_PATTERN_T = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String REQDATE_PATTERN = "yyyy-MM-dd";

    public static String getDepCityName(FlightGlobalOrderInfo orderInfo) {
        if (orderInfo != null)
            return orderInfo.getDepartCityName();
        else
            return null;
    }

    public static String getArrCityName(FlightGlobalOrderInfo orderInfo) {
        if (orderInfo != null)
            return orderInfo.getArriveCityName();
        else
            return null;
    }

    /**
     * 获取当前请求的日期
     */
    public static Calendar getReqDate(ReqGlobalFlightList flightSearch) {
        // Starts as the current moment and keeps it when the request or its departDate is null or
        // when parsing throws; the exception is swallowed.
        Calendar c = Calendar.getInstance();
        if (flightSearch != null && flightSearch.departDate != null) {
            String depDate = flightSearch.departDate;
            try {
                c = DateTimeUtils.getCalendarByPattern(depDate, REQDATE_PATTERN);
            } catch (Exception e) {

            }
        }
        return c;
    }

    public static Calendar getReqDateFromDateItems(ReqGlobalFlightList flightSearch) {
        // Same fallback rules as getReqDate, but parsing goes through a different DateTimeUtils
        // method.
        Calendar c = Calendar.getInstance();
        if (flightSearch != null && flightSearch.departDate != null) {
            String depDate = flightSearch.departDate;
            try {
                c = DateTimeUtils.getCalendarByPatterFromFlightListToFlightInfo(depDate, REQDATE_PATTERN);
            } catch (Exception e) {

            }
        }
        return c;
    }

    /**
     * 获取当前请求的回程日期
     */
    public static Calendar getReturnDate(FlightGlobalOrderInfo orderinfo) {
        // Reads the return date from the order info, not from a request, and falls back to the
        // current moment in the same way.
        Calendar c = Calendar.getInstance();
        if (orderinfo != null) {
            if (orderinfo.getReturnDate() != null) {
                String depDate = orderinfo.getReturnDate();
                try {
                    c = DateTimeUtils.getCalendarByPattern(depDate,
                            REQDATE_PATTERN);
                } catch (Exception e) {

                }
            }
        }
        return c;
    }

    /**
     * 获取前一天的请求
     */
    public static ReqGlobalFlightList getPreDayRequest(ReqGlobalFlightList flightSearch) {
        return getAddDayRequst(flightSearch, -1);
    }

    /**
     * 选择间隔日期
     */
    public static ReqGlobalFlightList getIntervalRequest(ReqGlobalFlightList flightSearch,
                                                         Calendar day) {
        // The day argument must not be null. The date is formatted before the check, and a request
        // with a null departDate is returned unchanged rather than given one.
        String departDate = Utils.formatDateString(REQDATE_PATTERN, day.getTime());
        if (flightSearch != null && flightSearch.departDate != null) {
            flightSearch.departDate = departDate;
        }
        return flightSearch;
    }

    /**
     * 获取后一天的请求
     */
    public static ReqGlobalFlightList getNextDayRequest(ReqGlobalFlightList flightSearch) {
        return getAddDayRequst(flightSearch, 1);
    }

    /**
     * Shifts relative to the request's own date. If departDate is null, getReqDate yields today,
     * but the shifted value is then not written back.
     */
    private static ReqGlobalFlightList getAddDayRequst(ReqGlobalFlightList flightSearch, int addDays) {
        // 当前的请求日期
        Calendar day = getReqDate(flightSearch);
        // Calendar.add carries into month and year, so the last day of a month plus one becomes
        // the first day of the next.
        day.add(Calendar.DATE, addDays);
        String departDate = Utils.formatDateString(REQDATE_PATTERN, day.getTime());
        if (flightSearch != null && flightSearch.departDate != null) {
            flightSearch.departDate = departDate;
        }
        return flightSearch;
    }

    /**
     * 选择某天的请求
     */
    public static ReqGlobalFlightList getSelectedDayRequst(ReqGlobalFlightList flightSearch,
                                                           Calendar day) {
        // Same behaviour as getIntervalRequest: the request is changed in place only when it
        // already has a departDate.
        String departDate = Utils.formatDateString(REQDATE_PATTERN, day.getTime());
        if (flightSearch != null && flightSearch.departDate != null) {
            flightSearch.departDate = departDate;
        }
        return flightSearch;
    }

    /**
     * Index 0 is the outbound leg, as getGoLeg uses it; an out-of-range index or a missing list
     * gives null instead of throwing.
     */
    private static Leg getLegAt(JourneyInfo journey, int idx) {
        if (journey != null && journey.Legs != null) {
            List<Leg> list = journey.Legs;
            if (idx >= 0 && idx < list.size())
                return list.get(idx);
        }
        return null;
    }

    public static Leg getGoLeg(JourneyInfo journey) {
        return getLegAt(journey, 0);
    }

    private static List<Segment> getSegments(Leg leg) {
        return leg != null ? leg.Segments : null;
    }

    /**
     * The first segment holds the leg's origin, its departure time and the carrier shown in lists.
     */
    public static Segment getStartSegment(Leg leg) {
        List<Segment> segments = getSegments(leg);
        if (segments != null && !segments.isEmpty()) {
            Segment s = segments.get(0);
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /**
     * The last segment holds the leg's final destination; for a one-segment leg it is the same
     * object as the start segment.
     */
    public static Segment getArrSegment(Leg leg) {
        List<Segment> segments = getSegments(leg);
        if (segments != null && !segments.isEmpty()) {
            Segment s = segments.get(segments.size() - 1);
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    public static String getDepTime(Leg leg) {
        Segment s = getStartSegment(leg);
        String depTime = null;
        if (s != null) {
            depTime = getTimeHHmm(s.DepTime);
        }
        return depTime;
    }

    /**
     * Overload for a single segment, for callers that show each segment separately.
     */
    public static String getDepTime(Segment s) {
        String depTime = null;
        if (s != null) {
            depTime = getTimeHHmm(s.DepTime);
        }
        return depTime;
    }

    /**
     * Prefers the numeric depTimeStamp in milliseconds and treats 0 as absent, then falls back to
     * parsing DepTime with RESPDATE_PATTERN_T; null when neither is present.
     */
    public static Calendar getDepTimeCalendar(Leg leg) {
        Segment s = getStartSegment(leg);
        if (s != null) {
            long time = s.depTimeStamp;
            if (time != 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                return calendar;
            } else {
                String depTime = s.DepTime;
                if (!TextUtils.isEmpty(depTime)) {
                    return DateTimeUtils.getCalendarByPattern(depTime,
                            RESPDATE_PATTERN_T);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first run of two digits, a colon and two digits. In a value shaped like
     * RESPDATE_PATTERN_T the date part uses hyphens, so the first match is the hour and minute,
     * e.g. "...T08:35:00" gives "08:35".
     */
    private static String getTimeHHmm(String time) {
        if (time != null) {
            Pattern pattern = Pattern.compile("\\d{2}:\\d{2}");
            Matcher matcher = pattern.matcher(time);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }

    /**
     * Returns true as soon as any segment has a non-empty OperatingFlightNumber; a leg without
     * segments gives false.
     */
    public static boolean isShare(Leg leg) {
        if (leg != null && leg.Segments != null) {
            for (int i = 0; i < leg.Segments.size(); i++) {
                if (!TextUtils.isEmpty(leg.Segments.get(i).OperatingFlightNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getArrTime(Leg leg) {
        Segment s = getArrSegment(leg);
        return s != null ? getTimeHHmm(s.ArrTime) : null;
    }

    /**
     * Uses shortCnName from the first segment's departure port; null when there is no segment or
     * no port.
     */
    public static String getDepAirportName(Leg leg) {
        ArrPort depAirPort = getDepAirport(leg);
        return depAirPort != null ? depAirPort.shortCnName : null;
    }

    /**
     * Uses the last segment's arrival port, so a connecting leg shows its final airport rather
     * than the transfer airport.
     */
    public static String getArrAirportName(Leg leg) {
        ArrPort arrAirPort = getArrAirport(leg);
        return arrAirPort != null ? arrAirPort.shortCnName : null;
    }

    public static ArrPort getDepAirport(Leg leg) {
        Segment stSegment = getStartSegment(leg);
        if (stSegment != null) {
            return stSegment.DepPort;
        }
        return null;
    }

    public static ArrPort getArrAirport(Leg leg) {
        Segment endSegment = getArrSegment(leg);
        if (endSegment != null) {
            return endSegment.ArrPort;
        }
        return null;
    }

    /**
     * Terminal of the departure port of the first segment.
     */
    public static String getDepTermial(Leg leg) {
        Segment stSegment = getStartSegment(leg);
        return stSegment != null ? stSegment.DepPort.Terminal : null;
    }

    public static String getArrTermial(Leg leg) {
        Segment endSegment = getArrSegment(leg);
        return endSegment != null ? endSegment.ArrPort.Terminal : null;
    }

    /**
     * A null list, an empty list and a single segment all count as direct; two or more segments
     * count as a connection.
     */
    public static boolean isDirect(Leg leg) {
        List<Segment> goFlight = getSegments(leg);
        if (goFlight == null || goFlight.size() <= 1)
            return true;
        else
            return false;
    }

    /**
     * Reads only the first segment's Stop value; stops on later segments do not change the result.
     */
    public static boolean isStop(Leg leg) {
        List<Segment> goFlight = getSegments(leg);
        if (goFlight != null && goFlight.size() > 0) {
            Segment segment = goFlight.get(0);
            if (segment.Stop > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Counts connections as segments minus one, e.g. three segments give 2, and null or one
     * segment gives 0. Stop values are not counted here.
     */
    public static int transferTime(Leg leg) {
        List<Segment> goFlight = getSegments(leg);
        // 实际经停数目
        int stops = 0;
        if (goFlight != null && goFlight.size() > 1) {
            // 经停数目 = 航段数 - 1
            stops = goFlight.size() - 1;
        }
        return stops;
    }

    /**
     * The first segment's arrival city is the first connection city; with three segments only that
     * first connection is returned.
     */
    public static String getTransit(Leg leg) {// 经停城市
        Segment segment = getStartSegment(leg);
        if (segment != null && segment.ArrPort != null) {
            return segment.ArrPort.CityNameCn;
        }
        return null;
    }

    // 取航空公司
    public static ArrPort getAirCorp(Leg leg) {
        // Carrier of the first segment only, as used for the list icon or name.
        Segment segment = getStartSegment(leg);
        if (segment != null && segment.AirCorp != null) {
            return segment.AirCorp;
        }
        return null;
    }

    // 获取机型
    public static String getPlaneType(Leg leg) {
        Segment segment = getStartSegment(leg);
        // Gives an empty string rather than null when there is no segment.
        return segment != null ? segment.equipDesc : "";

    }

    /**
     * Collects the Chinese carrier names in segment order with duplicates removed, e.g. A, B, A
     * gives A then B, and joins each with a leading space. Width is measured with the TextView's
     * paint against maxLimit. Any exception is printed and the result stays null.
     */
    public static String getAirCorpText(Leg leg, int maxLimit, TextView tv) {
        String AirCorpText = null;
        try {
            List<Segment> segments = getSegments(leg);
            if (segments != null) {
                StringBuilder sb = new StringBuilder();

                Set<String> set = new LinkedHashSet<String>();
                for (Segment segment : segments) {
                    if (segment != null) {
                        set.add(segment.AirCorp.nameCn);
                    }
                }
                for (String str : set) {
                    // Both texts must fit: the extended text, and the current text with the "...等"
                    // suffix, so that the suffix still has room if a later name overflows.
                    if (tv.getPaint().measureText(sb.toString() + " " + str) < maxLimit && tv.getPaint().measureText(sb.toString() + "...等") < maxLimit) {
                        sb.append(" ").append(str);
                    } else {
                        // Returns early with the names that fit so far plus the suffix; the
                        // remaining names are dropped.
                        return String.format("%s...等", sb.toString());
                    }
                }
                AirCorpText = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AirCorpText;
    }

    public static String getAirCorpAndNo(Leg leg) {
        // First segment's Chinese carrier name joined directly to its flight number; stays empty
        // when there are no segments or reading throws.
        String AirCorpText = "";
        try {
            List<Segment> segments = getSegments(leg);
            if (segments != null && !segments.isEmpty()) {
                AirCorpText = segments.get(0).AirCorp.nameCn + segments.get(0).FlightNumber;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AirCorpText;
    }

    // 获取飞行时间
    public static int getTotalMin(Leg leg) {
        // Adds each segment's Duration, with unparseable values counted as 0; time on the ground
        // between segments is not included.
        int flightTime = 0;
        if (leg != null) {
            int size = leg.Segments.size();
            for (int i = 0; i < size; i++) {
                flightTime += ValueUtils.intValueOf(leg.Segments.get(i).Duration, 0);
            }
        }
        return flightTime;
    }

    /**
     * Total time is the segment durations plus the ground time between consecutive segments, added
     * only when a leg has exactly two or three segments. E.g. durations 120 and 90 with 45 minutes
     * between the first arrival and the second departure give 255, shown as "4小时15分".
     */
    public static String getTotalTime(Leg leg) {// 飞行时长
        String totalTime = "";
        if (leg != null) {
            int stopTime = 0;
            int flightTime = 0;
            int size = leg.Segments.size();
            for (int i = 0; i < size; i++) {
                flightTime += ValueUtils.intValueOf(leg.Segments.get(i).Duration, 0);
            }

            if (size == 2) {
                Calendar arrCal = DateTimeUtils.getCalendarByPattern(
                        leg.Segments.get(0).ArrTime, RESPDATE_PATTERN_T);
                Calendar depCal = DateTimeUtils.getCalendarByPattern(
                        leg.Segments.get(1).DepTime, RESPDATE_PATTERN_T);
                // Difference between the first arrival and the next departure, divided by 60000 ms
                // to give whole minutes.
                stopTime = (int) DateTimeUtils
                        .getIntervalTimes(arrCal, depCal, 60000L);
            }

            if (size == 3) {
                Calendar arrCal = DateTimeUtils.getCalendarByPattern(
                        leg.Segments.get(0).ArrTime, RESPDATE_PATTERN_T);
                Calendar depCal = DateTimeUtils.getCalendarByPattern(
                        leg.Segments.get(1).DepTime, RESPDATE_PATTERN_T);

                Calendar arrCal1 = DateTimeUtils.getCalendarByPattern(
                        leg.Segments.get(1).ArrTime, RESPDATE_PATTERN_T);
                Calendar depCal1 = DateTimeUtils.getCalendarByPattern(
                        leg.Segments.get(2).DepTime, RESPDATE_PATTERN_T);

                // Adds both layovers of a three-segment leg: segment 0 to 1, and segment 1 to 2.
                stopTime = (int) DateTimeUtils
                        .getIntervalTimes(arrCal, depCal, 60000L)
                        + (int) DateTimeUtils
                        .getIntervalTimes(arrCal1, depCal1, 60000L);
            }

            int min = flightTime + stopTime;
            totalTime = getFormatTimeString(min);
        }
        return totalTime;
    }

    /**
     * Splits minutes into hours and remainder and skips zero parts: 60 gives "1小时", 75 gives
     * "1小时15分", and 0 gives an empty string.
     */
    private static String getFormatTimeString(int min) {
        int hour = min / 60;
        int minute = min % 60;
        StringBuilder timeBuilder = new StringBuilder();
        if (hour > 0) {
            timeBuilder.append(hour).append("小时");
        }
        if (minute > 0) {
            timeBuilder.append(minute).append("分");
        }
        return timeBuilder.toString();
    }

    /**
     * The first cabin price of the first segment is the fare shown in search results; the other
     * price helpers all read it.
     */
    private static CabinPrice getShowCabinPriceInfoSearch(Leg leg) {
        Segment segment = getStartSegment(leg);
        if (segment != null && segment.CabinPrices != null) {
            List<CabinPrice> CabinPrices = segment.CabinPrices;
            if (!CabinPrices.isEmpty())
                return CabinPrices.get(0);
        }
        return null;
    }

    //去程舱位等级
    public static String getCabinClassName(Leg leg) {
        // Joins each segment's first-cabin CabinClassCn with "+" and skips repeats. Both sides are
        // wrapped in "+" so that contains only matches whole names, e.g. "+A+BC+" does not contain
        // "+B+".
        List<Segment> segments = getSegments(leg);
        StringBuilder stringBuilder = new StringBuilder();
        for (Segment segment : segments) {
            if (segment.CabinPrices != null && !segment.CabinPrices.isEmpty() && segment.CabinPrices.get(0).FareInfo != null) {
                String name = segment.CabinPrices.get(0).FareInfo.CabinClassCn;
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    stringBuilder.append(name);
                } else {
                    if (!("+" + stringBuilder.toString() + "+").contains("+" + name + "+")) {
                        stringBuilder.append("+").append(name);
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    // 获取价格
    public static String getPrice(JourneyInfo info) {
        // Amount of the first fare price of the shown cabin; null when the outbound leg has no
        // cabin price.
        CabinPrice goCabin = getShowCabinPriceInfoSearch(getGoLeg(info));
        return goCabin != null ? goCabin.FarePrices.get(0).Amount : null;
    }

    public static String getPerPriceTaxFree(JourneyInfo info) {
        CabinPrice goCabin = getShowCabinPriceInfoSearch(getGoLeg(info));
        return goCabin != null ? "" + goCabin.FarePrices.get(0).perCapitaTaxFreePrice : null;
    }

    // 获取税费
    public static String getTaxation(JourneyInfo info) {
        CabinPrice goCabin = getShowCabinPriceInfoSearch(getGoLeg(info));
        return goCabin != null ? "" + goCabin.FarePrices.get(0).Tax.intValue() : null;
    }

    public static String getRedPacketPrice(JourneyInfo info) {
        // Only the first leg's label is read, and it is shown only when its type is 4; otherwise
        // an empty string.
        Leg.IFlightRedpacketLabel goCabin = info.getLegs().get(0).redPacketLabel;
        return goCabin != null && goCabin.type == 4 ? info.getLegs().get(0).redPacketLabel.price : "";
    }

    public static String getRedPacketDesc(JourneyInfo info) {
        Leg.IFlightRedpacketLabel goCabin = info.getLegs().get(0).redPacketLabel;
        return goCabin != null && goCabin.type == 4 ? info.getLegs().get(0).redPacketLabel.title : "";
    }

    public static String getPerCapitaTax(JourneyInfo info) {
        CabinPrice goCabin = getShowCabinPriceInfoSearch(getGoLeg(info));
        return goCabin != null ? "" + goCabin.FarePrices.get(0).perCapitaTaxPrice : null;
    }

    /**
     * Returns -1 when no cabin is found, so callers can tell that apart from a Count of 0.
     */
    public static int getRemainCount(JourneyInfo info) {
        CabinPrice goCabin = getShowCabinPriceInfoSearch(getGoLeg(info));
        return goCabin != null ? goCabin.FareInfo.Count : -1;
    }

    /**
     * A null journey entry leads to isDirect(null), which returns true, so such an entry counts as
     * direct.
     */
    public static boolean hasDirect(List<JourneyInfo> infos) {
        if (infos != null) {
            for (JourneyInfo info : infos) {
                if (isDirect(getGoLeg(info))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both strings are parsed as doubles, missing values count as 0, and the sum is truncated,
     * e.g. "1200.5" and "300" give 1500.
     */
    public static int getTotalPrice(JourneyInfo info) {
        return (int) (ValueUtils.doubleValueOf(getPrice(info), 0) + ValueUtils.doubleValueOf(getTaxation(info), 0));
    }

    /**
     * Per-person version of getTotalPrice, built from the tax-free fare and the per-person tax.
     */
    public static int getPerTotalPrice(JourneyInfo info) {
        return (int) (ValueUtils.doubleValueOf(getPerPriceTaxFree(info), 0) + ValueUtils.doubleValueOf(getPerCapitaTax(info), 0));
    }

    /**
     * Returns 0 when there is no segment, the same value getDepTimeCalendar treats as absent.
     */
    public static long getDepTimeStamp(Leg leg) {
        Segment s = getStartSegment(leg);
        if (s != null) {
            return s.depTimeStamp;
        }
        return 0L;
    }

    public static long getArrTimeStamp(Leg leg) {
        Segment s = getArrSegment(leg);
        if (s != null) {
            return s.arrTimeStamp;
        }
        return 0L;
    }

    /**
     * A null journey, a missing list or at most one leg all count as one-way.
     */
    public static boolean isOneway(JourneyInfo info) {
        if (info == null || info.Legs == null || info.Legs.size() <= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives "dep-arr", or "dep-transit-arr" for a one-way leg with connections whose first
     * connection city is known; round trips always use only the two order cities.
     */
    public static String getFlightDetailTitle(FlightGlobalOrderInfo order, JourneyInfo info) {
        String depCityName = GlobalIFlightUtils.getDepCityName(order);
        String depArrName = GlobalIFlightUtils.getArrCityName(order);
        // 单程
        if (GlobalIFlightUtils.isOneway(info)) {// 单程
            Leg leg = GlobalIFlightUtils.getGoLeg(info);
            if (GlobalIFlightUtils.isDirect(leg)) {// 直飞
                return depCityName + "-" + depArrName;
            } else {
                String transit = GlobalIFlightUtils.getTransit(leg);
                if (!TextUtils.isEmpty(transit)) {// 中转城市
                    return depCityName + "-" + transit + "-" + depArrName;
                } else {
                    return depCityName + "-" + depArrName;
                }
            }
        } else {
            return depCityName + "-" + depArrName;
        }
    }

    /**
     * Overloads for the other Segment entity, read through its getters and cut to HH:mm in the
     * same way.
     */
    public static String getDepTime(com.velralio.flight.entity.Segment segment) {
        String depTime = null;
        if (segment != null) {
            depTime = getTimeHHmm(segment.getDepTime());
        }
        return depTime;
    }

    public static String getArrTime(com.velralio.flight.entity.Segment segment) {
        String depTime = null;
        if (segment != null) {
            depTime = getTimeHHmm(segment.getArrTime());
        }
        return depTime;
    }

    /**
     * Only entries with passenger type 0 are read: fare type 0 is the price, 4 the tax and 14 the
     * promotion; a later entry of the same type overwrites an earlier one. E.g. (0,"1000"),
     * (4,"200"), (14,"880") give fareprice "880", isPromote true and taxtion "200".
     */
    public static PriceInfo getPrice(CabinPriceInfoDetail priceInfo) {
        if (priceInfo == null || priceInfo.getFarePricesList() == null) {
            return null;
        }
        PriceInfo info = new PriceInfo();
        String taxtion = null;
        String price = null;
        String promPrice = null;

        for (FarePricesDetail detail : priceInfo.getFarePricesList()) {
            if (detail != null && detail.getPassengerType() == 0) {
                switch (detail.getFarePirceType()) {
                    case 0://价格
                        price = detail.getAmount();
                        break;
                    case 4://税费
                        taxtion = detail.getAmount();
                        break;
                    case 14:// 促销 促销优先于价格
                        promPrice = detail.getAmount();
                        break;
                    default:
                        break;
                }
            }
        }
        // A non-empty promotion amount takes the place of the normal price; otherwise isPromote
        // keeps its default of false.
        if (!TextUtils.isEmpty(promPrice)) {
            info.fareprice = promPrice;
            info.isPromote = true;
        } else {
            info.fareprice = price;
        }
        info.taxtion = taxtion;
        return info;
    }

    /**
     * Result holder filled by getPrice(CabinPriceInfoDetail); any field whose fare type was not
     * found stays null.
     */
    public static class PriceInfo {

        public boolean isPromote;// 促销优惠 标识true:显示促销
        public String fareprice;// 机票价格
        public String taxtion;// 税费

    }

}
