/*
 * Caches holiday names and adjusted working days, keyed by date string, and builds the entries for
 * a horizontal date strip around a selected date. Each entry carries the day of month, a label
 * ("今天", a holiday name or a weekday) and, when a price map is given, a price. setHolidayList must
 * run before buildDateItem for holiday labels to appear. Each map is filled only while empty, so
 * later lists are ignored for the life of the shared instance. getCurrentDateTimePosition finds
 * the selected day's index in a built list.
 */
package com.velralio.flight.manager;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.DateItem;
import com.velralio.flight.entity.GetStatutoryHoliday;
import com.velralio.flight.entity.HolidayEntity;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatePickerManager extends BaseManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DatePickerManager INSTANCE;

    /**
     * 调休工作日，以日期为键
     */
    public HashMap<String, GetStatutoryHoliday.StatutoryHoliday> restWorkMap;
    /**
     * Maps a date string to a holiday name. Keys must match the format of
     * DateTimeUtils.formatCalendarToDateString, or getWeekDay finds nothing.
     */
    public HashMap<String, String> holidayMap;

    private DatePickerManager(Context context) {
        super(context);
        mContext = context;
        restWorkMap = new HashMap<>();
        holidayMap = new HashMap<>();
    }

    public static DatePickerManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (DatePickerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DatePickerManager(context);
                }
            }
        }
        return INSTANCE;
    }

    public void setRestWorkList(List<GetStatutoryHoliday.StatutoryHoliday> restWorkDayList) {
        // Fills the map only when it is empty, so the first non-empty list wins. A date that
        // repeats in that list keeps its last entry.
        if (restWorkDayList != null && !restWorkDayList.isEmpty() && restWorkMap.isEmpty()) {
            for (GetStatutoryHoliday.StatutoryHoliday restWorkDay : restWorkDayList) {
                restWorkMap.put(restWorkDay.holidayWorkdayDate, restWorkDay);
            }
        }
    }

    public GetStatutoryHoliday.StatutoryHoliday getRestWorkDay(String date) {
        // Returns null for any date that is not cached, including when the map is still empty.
        if (restWorkMap != null && !restWorkMap.isEmpty() && restWorkMap.containsKey(date)) {
            return restWorkMap.get(date);
        }
        return null;
    }

    public void setHolidayList(List<HolidayEntity> result) {
        if (result != null && !result.isEmpty() && holidayMap.isEmpty()) {
            for (HolidayEntity holidayEntity : result) {
                holidayMap.put(holidayEntity.date, holidayEntity.holiday);
            }
        }
    }

    public String getHoliday(String date) {
        if (holidayMap != null && !holidayMap.isEmpty() && holidayMap.containsKey(date)) {
            return holidayMap.get(date);
        }
        return null;
    }

    public ArrayList<DateItem> buildDateItem(Calendar dateCalendar) {
        return buildDateItem(dateCalendar, null, null);
    }

    public ArrayList<DateItem> buildDateItem(Calendar dateCalendar, Calendar minDateCalendar, Map<String, String> priceMap) {
        // 构造日期数据：当前日期之前最多7天，其余补在之后
        int needCount = 14; // 当前日期之外的总天数
        ArrayList<Calendar> dateArr = new ArrayList<Calendar>();
        int start;
        if (minDateCalendar != null) {
            // start is the number of days between the lower bound (the minimum date, or now) and
            // the selected date. It is capped at 7, and end takes up the rest of the 14 extra
            // days. For example, an interval of 3 yields 3 earlier days, the selected day and 11
            // later days.
            start = DateTimeUtils.getIntervalDays(minDateCalendar, dateCalendar);
        } else {
            Calendar now = DateTimeUtils.getCurrentDateTime();
            start = DateTimeUtils.getIntervalDays(now, dateCalendar);
        }
        start = Math.min(7, start);
        int end = needCount - start;
        for (int i = -start; i < 0; i++) {
            dateArr.add(DateTimeUtils.getDateAdd(dateCalendar, i));
        }
        dateArr.add(dateCalendar);

        for (int i = 1; i <= end; i++) {
            dateArr.add(DateTimeUtils.getDateAdd(dateCalendar, i));
        }

        ArrayList<DateItem> dateItems = new ArrayList<DateItem>();
        for (Calendar calendar : dateArr) {
            DateItem dateItem = new DateItem();
            dateItem.calendar = calendar;
            dateItem.day = calendar.get(Calendar.DAY_OF_MONTH);
            dateItem.week = getWeekDay(calendar);
            // The price is looked up under Utils.toJSONDate(calendar). A missing or non-numeric
            // value makes parseInt throw, which is caught, so the price becomes 0. Without a price
            // map, price keeps its default.
            if (priceMap != null && !priceMap.isEmpty()) {
                int price = 0;
                try {
                    String priceStr = priceMap.get(Utils.toJSONDate(calendar));
                    price = Integer.parseInt(priceStr);
                } catch (Exception ignored) {
                }
                dateItem.price = price;
            }
            // Reference comparison marks only the exact dateCalendar object passed in, not an
            // equal Calendar.
            dateItem.isCurrent = calendar == dateCalendar;
            dateItems.add(dateItem);
        }
        return dateItems;
    }

    private String getWeekDay(Calendar calendar) {
        String dayStr;
        // Label priority: "今天" for the current date, then a cached holiday name, then the weekday
        // name.
        if (DateTimeUtils.compareCalendar(calendar, DateTimeUtils.getCurrentDateTime()) == 0) {
            dayStr = "今天";
        } else {
            String date = DateTimeUtils.formatCalendarToDateString(calendar);
            String holiday = getHoliday(date);
            if (!TextUtils.isEmpty(holiday)) {
                dayStr = holiday;
            } else {
                dayStr = DateTimeUtils.getWeekDayFromCalendar1(calendar);
            }
        }
        return dayStr;
    }

    /**
     * 数据源中，当前日期的位置
     */
    public int getCurrentDateTimePosition(ArrayList<DateItem> mDateItems) {
        // Returns 0 when no entry is marked current, including for an empty list, which is the
        // same as the first index; a null list throws.
        int result = 0;
        int count = mDateItems.size();
        for (int i = 0; i < count; i++) {
            DateItem item = mDateItems.get(i);
            if (item.isCurrent) {
                result = i;
                break;
            }
        }
        return result;
    }
}
