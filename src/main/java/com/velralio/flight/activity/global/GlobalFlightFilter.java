/*
 * Builds flight-list conditions from the chosen filter items and applies them to a list of
 * JourneyInfo. createFilter runs the private constructor, which sorts each item by its parent name
 * into lists of airlines, departure airports, arrival airports and departure time slots, plus a
 * direct-flight flag. filter keeps a journey only if it passes every non-empty condition, where
 * matching any one value in a list is enough. TimeSlot turns a time-range label into start and end
 * Calendars that are reused on every check.
 */
package com.velralio.flight.activity.global;

import android.text.TextUtils;

import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.entity.global.response.ArrPort;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.utils.GlobalIFlightUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GlobalFlightFilter {

    private List<String> conditionAircorp = new ArrayList<>();
    private List<String> conditionDepAirport = new ArrayList<>();
    private List<String> conditionArrAirport = new ArrayList<>();
    private List<TimeSlot> conditionDepTime = new ArrayList<>();
    private boolean isDirect;

    private GlobalFlightFilter(SelectSerchChildInfo filterInfo) {
        // A null filter info or item list leaves every condition empty, so filter keeps
        // everything. Items with an empty or unrecognised parent name are skipped, and repeated
        // names are simply added twice.
        if (filterInfo != null && filterInfo.getChildDataInfos() != null) {
            ArrayList<HotelSearchChildDataInfo> filterList = filterInfo
                    .getChildDataInfos();
            for (HotelSearchChildDataInfo filter : filterList) {
                String parentName = filter.getParentName();

                if (TextUtils.isEmpty(parentName))
                    continue;

                if ("航空公司".equals(parentName)) {
                    conditionAircorp.add(filter.getName());
                } else if ("起飞机场".equals(parentName)) {
                    conditionDepAirport.add(filter.getName());
                } else if ("到达机场".equals(parentName)) {
                    conditionArrAirport.add(filter.getName());
                } else if ("直达".equals(parentName)) {
                    // Only the value 是 turns the flag on; any other value leaves it false.
                    if ("是".equals(filter.getName())) {
                        isDirect = true;
                    }
                } else if ("起飞时间".equals(parentName)) {
                    // A label that fails to parse throws ParseException, which is swallowed, so
                    // that slot adds no condition.
                    try {
                        conditionDepTime.add(new TimeSlot(filter.getName()));
                    } catch (ParseException e) {
                    }
                }
            }
        }
    }

    public static GlobalFlightFilter createFilter(
            SelectSerchChildInfo filterInfo) {
        return new GlobalFlightFilter(filterInfo);
    }

    /**
     * A null input gives an empty list. Each journey is dropped at the first condition it fails,
     * and a 不限 entry in a list disables that list's check. For example, airlines A and B with
     * airport 不限 keep journeys of airline A or B from any airport.
     */
    public List<JourneyInfo> filter(List<JourneyInfo> globalData) {
        List<JourneyInfo> filterData = new ArrayList<>();
        if (globalData != null) {
            for (JourneyInfo journeyInfo : globalData) {
                Leg journeyLeg = GlobalAbstractFlightListActivity
                        .getLeg(journeyInfo);
                if (!conditionAircorp.isEmpty()) {
                    if (!conditionAircorp.contains("不限")) {
                        ArrPort airCorp = GlobalIFlightUtils
                                .getAirCorp(journeyLeg);
                        // Whenever a specific airline is selected, a journey whose airline cannot
                        // be resolved is dropped.
                        if (airCorp == null
                                || !conditionAircorp.contains(airCorp.nameCn))
                            continue;
                    }
                }

                if (!conditionDepAirport.isEmpty()) {
                    if (!conditionDepAirport.contains("不限")) {
                        ArrPort depAirPort = GlobalIFlightUtils
                                .getDepAirport(journeyLeg);
                        if (depAirPort == null
                                || !conditionDepAirport.contains(depAirPort
                                .getNameCn()))
                            continue;
                    }
                }

                if (!conditionArrAirport.isEmpty()) {
                    if (!conditionArrAirport.contains("不限")) {
                        ArrPort arrAirPort = GlobalIFlightUtils
                                .getArrAirport(journeyLeg);
                        if (arrAirPort == null
                                || !conditionArrAirport.contains(arrAirPort
                                .getNameCn()))
                            continue;
                    }
                }

                // hasDirect looks at the full unfiltered input on every pass, not only at the
                // journeys kept so far.
                if (isDirect && GlobalIFlightUtils.hasDirect(globalData)) {
                    // 选择了直达并且有直达的情况, 去掉返回的不直达结果
                    if (!GlobalIFlightUtils.isDirect(journeyLeg))
                        continue;
                }

                // The departure time must fall in at least one selected slot. A null departure
                // calendar matches no slot, so such a journey is dropped.
                if (!conditionDepTime.isEmpty()) {
                    boolean isIn = false;
                    for (TimeSlot timeSlot : conditionDepTime) {
                        if (timeSlot
                                .isInTimeSlot(GlobalIFlightUtils.getDepTimeCalendar(journeyLeg))) {
                            isIn = true;
                        }
                    }
                    if (!isIn)
                        continue;
                }

                filterData.add(journeyInfo);
            }
        }
        return filterData;
    }

    public boolean isFilterDirect() {
        return isDirect;
    }

    public class TimeSlot {
        /**
         * 不限 becomes the whole day. The label is split on the em dash into start and end, and each
         * part is parsed as HH:mm. Parsing is lenient, so 24:00 rolls over to midnight of the next
         * day.
         */
        public TimeSlot(String timeSlot) throws ParseException {
            if ("不限".equals(timeSlot))
                timeSlot = "00:00—24:00";

            String[] slotInfo = timeSlot.split("—");
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            startTime = Calendar.getInstance();
            startTime.setTime(sdf.parse(slotInfo[0]));
            endTime = Calendar.getInstance();
            endTime.setTime(sdf.parse(slotInfo[1]));
        }

        private Calendar startTime;
        private Calendar endTime;

        /**
         * Moves both bounds onto the flight's date while keeping their hour and minute, then
         * compares inclusively: with 06:00—12:00, a flight at 12:00:00 is kept. An end of 00:00 is
         * pushed to the next midnight, so 00:00—24:00 spans the whole day. Resetting the date
         * first on each call keeps that extra day from piling up across calls.
         */
        public boolean isInTimeSlot(Calendar calendar) {
            if (calendar == null)
                return false;

            startTime.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            endTime.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            if (endTime.get(Calendar.HOUR_OF_DAY) == 0 && endTime.get(Calendar.MINUTE) == 0) {
                endTime.add(Calendar.DAY_OF_MONTH, 1);
            }
            return !(calendar.compareTo(startTime) < 0 || calendar.compareTo(endTime) > 0);
        }
    }
}
