/*
 * Converts dates between strings, epoch milliseconds and Calendar objects, and builds the labels
 * the app shows: weekdays, today/tomorrow markers, durations and clock times. Strings are read by
 * getCalendar, which first looks for a Chinese year-month-day form and otherwise tries the
 * PATTERNS formats in order with strict parsing. Formatting and interval methods then work on the
 * resulting calendars. The public static fields tss, tslgapm and hasServerTime are shared state
 * that this class reads but never assigns. getCurrentDateTime and its variants add tslgapm to
 * local time only while hasServerTime is true, and getCurrentServerDate parses tss.
 */
package com.velralio.flight.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTimeUtils {

    /**
     * Durations in milliseconds, used as divisors by the interval methods; for example, ONE_DAY is
     * 24 × 3,600,000.
     */
    public final static String TAG = "DateTimeUtils";
    public final static long ONE_DAY = 86400000;
    public final static long ONE_HOUR = 3600000;
    public final static long ONE_MINUTE = 60000;
    public final static long ONE_SECOND = 1000;

    public final static String MMDD = "MM/dd";
    public static final String MM_yy = "MM/yy";
    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String yyyy_MM_dd = "yyyy-MM-dd";
    public static final String yyyyMMddHHmmss = "yyyyMMddHHmmss";
    public static final String HH_mm = "HH:mm";
    public final static String MMHDD = "MM-dd";
    public static final String yyyyMMdd = "yyyyMMdd";
    /**
     * "yyyy年M月d日"的格式
     */
    public static final String yyyy_Nian_MM_Yue_dd_Ri = "yyyy年M月d日";
    public static final String MM_Yue_dd_Ri = "MM月dd日";

    /**
     * The order matters because SimpleDateFormat.parse(String) does not need to consume the whole
     * input. A shorter pattern such as "yyyy-MM-dd" would also accept "2015-01-01 10:30" and
     * silently drop the time. Longer patterns are therefore tried first: "2015-01-01 10:30" fails
     * the seconds pattern and is then parsed by "yyyy-MM-dd HH:mm".
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"};

    /**
     * 服务器时间基线。
     */
    public static String tss;

    /**
     * Offset in milliseconds added to the local calendar by getCurrentDateTime,
     * getCurrentDateTimeForGloal and getCurrentDateTimeForMorning. It is ignored unless
     * hasServerTime is true. No method here assigns it or hasServerTime.
     */
    public static long tslgapm = 0;// 时间基线差异(毫秒)
    public static boolean hasServerTime = false;

    /**
     * Selectors for getFieldStringFromCalendar, each mapped to a fixed slice of the "yyyy-MM-dd
     * HH:mm:ss" text.
     */
    public static final int DATETIME_FIELD_DATE = 0; // 日期
    public static final int DATETIME_FIELD_DATEWITHOUTYEAR = 1; // 日期(去掉年)
    public static final int DATETIME_FIELD_YEAR = 2; // 年
    public static final int DATETIME_FIELD_MONTH = 3; // 月
    public static final int DATETIME_FIELD_DAYOFMONTH = 4; // 日
    public static final int DATETIME_FIELD_TIME = 5; // 时间
    public static final int DATETIME_FIELD_TIMEWITHOUTSECOND = 6; // 时间(去掉秒)
    public static final int DATETIME_FIELD_HOUROFDAY = 7; // 小时
    public static final int DATETIME_FIELD_MINUTE = 8; // 分
    public static final int DATETIME_FIELD_SECOND = 9; // 秒
    public static final int DATETIME_FIELD_DATETIMEWITHOUTSECOND = 10; // 日期时间(去掉秒)
    public static final int DATETIME_FIELD_DATEWITHOUTDAY = 11; // 日期时间(格式：yyyy-MM)

    public static final int DATETIME_FIELD_YEAR_SHORT = 12; // 年(两位)

    /**
     * getFieldStringFromCalendar has no case for this value, so passing it returns "".
     */
    public static final int DATETIME_FIELD_REFERSH = 20;
    /**
     * 把Calendar的时分秒置为0
     *
     * @param c
     */
    public static void cleanCalendarTime(Calendar c) {
        // The calendar is changed in place, and the date fields are left as they were.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 计算两生日日期之间的相差天数
     *
     * @param d1
     * @param d2
     * @return
     */
    public static int getBirthIntervalDays(Calendar d1, Calendar d2) {
        // Adds one hour to d2 − d1 before taking the absolute value and dividing by whole days.
        // For example, d2 − d1 = 23 hours becomes 24 hours and counts as 1 day, while 47 hours
        // becomes 48 and counts as 2. A null argument is rejected before any arithmetic.
        long bt = 0;
        if ((d1 == null) || (d2 == null)) {
            throw new IllegalArgumentException();
        }
        bt = Math.abs(d2.getTimeInMillis() - d1.getTimeInMillis() + ONE_HOUR);
        return (int) (bt / ONE_DAY);
    }


    /**
     * @param src
     * @param fallback
     * @return
     * @method getCalendar
     * @description 根据提供的日期对象，返回日期Calendar对象
     * @parameters
     */
    public static <T> Calendar getCalendar(T src, Calendar fallback) {
        // Returns the parsed calendar when src is non-null and getCalendar(src) succeeds. A null
        // src, or any exception from parsing, falls through to the fallback instead. The fallback
        // is set non-lenient and returned, so it must not be null in those cases.
        Calendar calendar = null;
        try {
            if (src != null) {
                calendar = getCalendar(src);
                return calendar;
            }
        } catch (Exception ex) {
        }
        fallback.setLenient(false);
        return fallback;
    }


    /**
     * 根据提供的日期对象，返回日期Calendar对象
     *
     * @param src
     * @return
     */
    public static <T> Calendar getCalendar(T src) {

        // Every non-string branch copies the instant into a fresh non-lenient calendar, so the
        // caller's object is never changed. Null input returns null. A type other than Calendar,
        // Date, Long or String throws IllegalArgumentException.
        Calendar calendar = CalendarUtils.getCalendarInstance();
        calendar.setLenient(false);

        // 处理源日期为空
        if (src == null) {
            calendar = null;
        }
        // 处理日期为Calendar
        else if (src instanceof Calendar) {
            calendar.setTimeInMillis(((Calendar) src).getTimeInMillis());
        }
        // 处理日期为Date
        else if (src instanceof Date) {
            calendar.setTime((Date) src);
        }
        // 处理日期为long
        else if (src instanceof Long) {
            calendar.setTimeInMillis((Long) src);
        }
        // 处理日期为String
        else if (src instanceof String) {
            String nSrc = (String) src;

            // 将不同格式的时间字符串统一转化为yyyy-MM-dd
            try {
                // find() searches anywhere in the string, so text after the day marker is allowed.
                // For example, "2015年2月9日 10:00" is turned into "2015-02-09" by fixDateString, and
                // the time is dropped.
                Pattern pattern = Pattern.compile("\\d{4}年\\d{1,2}月\\d{1,2}日");
                if (pattern.matcher(nSrc).find()) {
                    nSrc = fixDateString(nSrc);
                    calendar = getCalendarByPattern(nSrc, "yyyy-MM-dd");
                } else {
                    // The string branch replaces the calendar created above with the one returned
                    // by the pattern parser.
                    calendar = getCalendarByPatterns(nSrc, PATTERNS);
                }
            } catch (Exception e) {
                try {

                    // Reached when every date pattern fails. The string is then read as epoch
                    // milliseconds, and a non-numeric string ends as IllegalArgumentException.
                    calendar.setTimeInMillis(Long.valueOf(nSrc));
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException(nfe);
                }
            }

        } else {
            throw new IllegalArgumentException();

        }
        return calendar;
    }

    /**
     * Turns a Chinese year-month-day string into zero-padded "yyyy-MM-dd". It splits on the three
     * markers, or on "-" when that yields a single piece, and pads pieces of length 1. For
     * example, "2015年2月9日" becomes ["2015","2","9"] and then "2015-02-09". It needs at least three
     * pieces; the regex check in getCalendar ensures this. Null or empty input is returned
     * unchanged.
     */
    private static String fixDateString(String date) {
        if (!TextUtils.isEmpty(date)) {

            String[] dateArray = date.split("[年月日]");
            if (dateArray.length == 1) {
                dateArray = date.split("-");
            }
            for (int i = 0; i < 3; i++) {
                if (dateArray[i].length() == 1) {
                    dateArray[i] = "0" + dateArray[i];
                }
            }
            date = dateArray[0] + "-" + dateArray[1] + "-" + dateArray[2];
        }
        return date;
    }

    /**
     * 将Calendar对象所设置的时间格式化为String
     *
     * @param aTime 日期对象
     * @return yyyy-mm-dd hh:mm:ss格式的字符串
     */
    public static String formatCalendarToDateTimeString(Calendar aTime) {
        // Builds the text by hand in a fixed layout that getFieldStringFromCalendar slices by
        // index. Calendar.MONTH is zero-based, hence the +1. For example, 7 March 2015 at 09:05:02
        // gives "2015-03-07 09:05:02". The year is not padded, so the layout assumes a four-digit
        // year.
        String date = String.valueOf(aTime.get(Calendar.YEAR)) + "-";

        if (aTime.get(Calendar.MONTH) + 1 < 10) {
            date += "0" + String.valueOf(aTime.get(Calendar.MONTH) + 1) + "-";
        } else {
            date += String.valueOf(aTime.get(Calendar.MONTH) + 1) + "-";
        }
        if (aTime.get(Calendar.DATE) < 10) {
            date += "0" + String.valueOf(aTime.get(Calendar.DATE));
        } else {
            date += String.valueOf(aTime.get(Calendar.DATE));
        }
        date += " ";
        if (aTime.get(Calendar.HOUR_OF_DAY) < 10) {
            date += "0" + String.valueOf(aTime.get(Calendar.HOUR_OF_DAY)) + ":";
        } else {
            date += String.valueOf(aTime.get(Calendar.HOUR_OF_DAY)) + ":";
        }
        if (aTime.get(Calendar.MINUTE) < 10) {
            date += "0" + String.valueOf(aTime.get(Calendar.MINUTE)) + ":";
        } else {
            date += String.valueOf(aTime.get(Calendar.MINUTE)) + ":";
        }
        if (aTime.get(Calendar.SECOND) < 10) {
            date += "0" + String.valueOf(aTime.get(Calendar.SECOND));
        } else {
            date += String.valueOf(aTime.get(Calendar.SECOND));
        }

        return date;
    }

    /**
     * Same padding as the date part of formatCalendarToDateTimeString, giving "yyyy-MM-dd".
     */
    public static String formatCalendarToDateString(Calendar aTime) {
        String date = String.valueOf(aTime.get(Calendar.YEAR)) + "-";

        if (aTime.get(Calendar.MONTH) + 1 < 10) {
            date += "0" + String.valueOf(aTime.get(Calendar.MONTH) + 1) + "-";
        } else {
            date += String.valueOf(aTime.get(Calendar.MONTH) + 1) + "-";
        }
        if (aTime.get(Calendar.DATE) < 10) {
            date += "0" + String.valueOf(aTime.get(Calendar.DATE));
        } else {
            date += String.valueOf(aTime.get(Calendar.DATE));
        }
        return date;
    }

    /**
     * tag is used as the separator. For example, tag "/" gives "2015/03/07", and an empty tag
     * gives "20150307".
     */
    public static String formatCalendarToDateString(Calendar aTime, String tag) {
        String date = String.valueOf(aTime.get(Calendar.YEAR)) + tag;

        if (aTime.get(Calendar.MONTH) + 1 < 10) {
            date += "0" + String.valueOf(aTime.get(Calendar.MONTH) + 1) + tag;
        } else {
            date += String.valueOf(aTime.get(Calendar.MONTH) + 1) + tag;
        }
        if (aTime.get(Calendar.DATE) < 10) {
            date += "0" + String.valueOf(aTime.get(Calendar.DATE));
        } else {
            date += String.valueOf(aTime.get(Calendar.DATE));
        }
        return date;
    }

    /**
     * @param aCalendar
     * @param field
     * @return
     * @method getFieldStringFromCalendar
     * @description 将Calendar对像指定的时间部分转换为字符串
     * @parameters aCalendar：日期时间对象 field：指定的日期时间部分，详见符号定义
     */
    public static String getFieldStringFromCalendar(Calendar aCalendar, int field) {
        // Each case cuts the 19-character "yyyy-MM-dd HH:mm:ss" text at fixed offsets. For
        // "2015-03-07 09:05:02", (5,10) gives "03-07", (11,16) gives "09:05" and (2,4) gives "15".
        // Any field without a case returns the empty string.
        String ret = "";
        switch (field) {
            case DATETIME_FIELD_DATE: // 日期
                ret = formatCalendarToDateTimeString(aCalendar).substring(0, 10);
                break;
            case DATETIME_FIELD_DATEWITHOUTYEAR: // 日期(去掉年)
                ret = formatCalendarToDateTimeString(aCalendar).substring(5, 10);
                break;
            case DATETIME_FIELD_YEAR: // 年
                ret = formatCalendarToDateTimeString(aCalendar).substring(0, 4);
                break;
            case DATETIME_FIELD_MONTH: // 月
                ret = formatCalendarToDateTimeString(aCalendar).substring(5, 7);
                break;
            case DATETIME_FIELD_DAYOFMONTH: // 日
                ret = formatCalendarToDateTimeString(aCalendar).substring(8, 10);
                break;
            case DATETIME_FIELD_TIME: // 时间
                ret = formatCalendarToDateTimeString(aCalendar).substring(11, 19);
                break;
            case DATETIME_FIELD_TIMEWITHOUTSECOND: // 时间（去掉秒）
                ret = formatCalendarToDateTimeString(aCalendar).substring(11, 16);
                break;
            case DATETIME_FIELD_HOUROFDAY: // 小时
                ret = formatCalendarToDateTimeString(aCalendar).substring(11, 13);
                break;
            case DATETIME_FIELD_MINUTE: // 分
                ret = formatCalendarToDateTimeString(aCalendar).substring(14, 16);
                break;
            case DATETIME_FIELD_SECOND: // 秒
                ret = formatCalendarToDateTimeString(aCalendar).substring(17, 19);
                break;
            case DATETIME_FIELD_DATETIMEWITHOUTSECOND: // 日期时间（去掉秒）
                ret = formatCalendarToDateTimeString(aCalendar).substring(0, 16);
                break;
            case DATETIME_FIELD_DATEWITHOUTDAY: // 去天数的日期
                ret = formatCalendarToDateTimeString(aCalendar).substring(0, 7);
                break;

            case DATETIME_FIELD_YEAR_SHORT:
                ret = formatCalendarToDateTimeString(aCalendar).substring(2, 4);
                break;

            default:
                break;
        }
        return ret;
    }

    /**
     * 根据指定的格式字符串，将字符串转化为Calendar对象
     *
     * @param dateTimeStr 日期时间字符串
     * @param patternStr  格式字符串
     * @return 日期Calendar对象
     */
    public static Calendar getCalendarByPattern(String dateTimeStr, String patternStr) {
        // Uses Locale.US so the parse does not depend on the device locale. Non-lenient parsing
        // rejects impossible dates such as "2015-02-30". The text is read in the JVM default time
        // zone because no zone is set on the formatter. Any failure, including null input, is
        // rethrown as IllegalArgumentException with the cause attached.
        try {

            SimpleDateFormat sdf = new SimpleDateFormat(patternStr, Locale.US);
            sdf.setLenient(false);
            Date d = sdf.parse(dateTimeStr);
            Calendar c = CalendarUtils.getCalendarInstance();
            c.setLenient(false);
            c.setTimeInMillis(d.getTime());
            return c;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 与getCalendarByPattern相同，但使用Calendar.getInstance()而非CalendarUtils
     *
     * @param dateTimeStr
     * @param patternStr
     * @return
     */
    public static Calendar getCalendarByPatterFromFlightListToFlightInfo(String dateTimeStr, String patternStr) {
        // Same parsing rules as getCalendarByPattern.
        try {

            SimpleDateFormat sdf = new SimpleDateFormat(patternStr, Locale.US);
            sdf.setLenient(false);
            Date d = sdf.parse(dateTimeStr);
            Calendar c = Calendar.getInstance();
            c.setLenient(false);
            c.setTimeInMillis(d.getTime());
            return c;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 依次尝试各格式，返回第一个解析成功的结果
     */
    public static Calendar getCalendarByPatterns(String dateTimeStr, String[] patternStr) {
        // Each failure is swallowed and the next pattern is tried. An empty array, or one where
        // every pattern fails, ends with IllegalArgumentException without a cause.
        for (String string : patternStr) {
            try {
                return getCalendarByPattern(dateTimeStr, string);
            } catch (Exception e) {
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * 获取以当前服务器时间标为基线的日期时间
     *
     * @return
     */
    public static Calendar getCurrentDateTime() {
        // Without server time this is just the new calendar. With server time, for example when
        // tslgapm = 30,000, the result is 30 seconds later.
        Calendar now = CalendarUtils.getCalendarInstance();
        now.setLenient(false);
        if (hasServerTime) {
            now.setTimeInMillis(now.getTimeInMillis() + tslgapm);
        }
        return now;
    }

    /**
     * 获取以当前服务器时间标为基线的前一天日期时间
     *
     * @return
     */
    public static Calendar getCurrentDateTimeForGloal() {
        // Moves back one calendar day before applying the server offset.
        Calendar now = CalendarUtils.getCalendarInstance();
        now.add(Calendar.DATE, -1);
        now.setLenient(false);
        if (hasServerTime) {
            now.setTimeInMillis(now.getTimeInMillis() + tslgapm);
        }
        return now;
    }

    /**
     * Moves back six hours before applying the offset, so any time before 06:00 falls on the
     * previous date. For example, 05:30 becomes 23:30 of the day before.
     */
    public static Calendar getCurrentDateTimeForMorning() {
        Calendar now = CalendarUtils.getCalendarInstance();
        now.add(Calendar.HOUR_OF_DAY, -6);
        now.setLenient(false);
        if (hasServerTime) {
            now.setTimeInMillis(now.getTimeInMillis() + tslgapm);
        }
        return now;
    }

    /**
     * 获取以服务器时间基线tss解析出的日期
     *
     * @return
     */
    public static Calendar getCurrentServerDate() {
        // The result follows getCalendar: a null tss gives null, and unparseable text throws
        // IllegalArgumentException.
        return DateTimeUtils.getCalendar(tss);
    }

    /**
     * 获取给定日期计算间隔后的日期时间
     *
     * @param start    日期基线
     * @param interval 间隔天数
     * @return
     */
    public static Calendar getDateAdd(Calendar start, int interval) {
        // Works on a clone so start is not changed. Calendar.add carries across month and year
        // ends, so 31 January plus 1 gives 1 February, and a negative interval moves back. A null
        // start gives null.
        Calendar c = null;
        if (start == null) {
            c = null;
        } else {
            c = (Calendar) start.clone();
            c.add(Calendar.DATE, interval);
        }
        return c;
    }

    /**
     * 计算两个时间相差的时间单位数
     *
     * @param from 日期1
     * @param to   日期2
     * @param unit 时间单位, ONE_DAY/ONE_HOUR/ONE_MINUTE/ONE_SECOND
     * @return 相差的单位数(绝对值)
     */
    public static long getIntervalTimes(Calendar from, Calendar to, long unit) {
        // Result is the absolute difference divided by unit with the remainder dropped, so order
        // of arguments does not matter. For example, 90 minutes with ONE_HOUR gives 1. A unit of 0
        // causes an ArithmeticException.
        if ((from == null) || (to == null)) {
            throw new IllegalArgumentException();
        } else {
            return Math.abs(from.getTimeInMillis() - to.getTimeInMillis()) / unit;
        }
    }

    /**
     * Clears the time of both arguments in place before counting whole days, so callers' calendars
     * are changed by this call.
     */
    public static long getIntervalTimes(Calendar from, Calendar to) {
        if ((from == null) || (to == null)) {
            throw new IllegalArgumentException();
        } else {
            DateTimeUtils.cleanCalendarTime(from);
            DateTimeUtils.cleanCalendarTime(to);
            return getIntervalTimes(from, to, ONE_DAY);
        }
    }

    /**
     * 计算两个日期相差天数
     *
     * @param startdate String 起始日期
     * @param enddate   String 结束日期
     * @return
     */
    public static int getIntervalDays(String startdate, String enddate, String pattern) {
        // Either string being null gives 0. A string that does not fit pattern throws
        // IllegalArgumentException from getCalendarByPattern.
        if (startdate == null || enddate == null) {
            return 0;
        }
        Calendar d1 = getCalendarByPattern(startdate, pattern);
        Calendar d2 = getCalendarByPattern(enddate, pattern);
        return getIntervalDays(d1, d2);
    }

    /**
     * 计算两个日期相差天数
     *
     * @param from, to
     * @return
     */
    public static int getIntervalDays(Calendar from, Calendar to) {

        // Rebuilds each argument's year, month and day at midnight in new calendars, so the inputs
        // are not changed and their times are ignored. For example, 2015-01-31 23:59 and
        // 2015-02-01 00:01 give 1. The result is the absolute difference, whichever argument is
        // earlier.
        long dayMillis = ONE_DAY;
        Calendar c1 = CalendarUtils.getCalendarInstance();
        c1.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DATE), 0, 0, 0);
        c1.set(Calendar.MILLISECOND, 0);
        Calendar c2 = CalendarUtils.getCalendarInstance();
        c2.set(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DATE), 0, 0, 0);
        c2.set(Calendar.MILLISECOND, 0);
        long a = c1.getTimeInMillis();
        long b = c2.getTimeInMillis();
        long bt = Math.abs(a - b);
        int betweenDays = (int) (bt / dayMillis);
        return betweenDays;
    }


    /**
     * 根据火车起始时间和历时获取到站天数
     *
     * @return
     */
    public static String getIntervalDaysForRailway(String startdate, String totalTime) {
        // startdate is "HH:mm", placed on the date of a new CalendarUtils calendar. totalTime is a
        // duration such as "1天2小时30分" that is added to a copy of it. Only a span of 1 or 2
        // calendar days gets a label; 0 days or 3 or more return "".
        if (startdate == null || totalTime == null)
            return "";

        String[] startdates = startdate.split(":");
        Calendar startCalendar = CalendarUtils.getCalendarInstance();
        startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startdates[0]));
        startCalendar.set(Calendar.MINUTE, Integer.parseInt(startdates.length > 1 ? startdates[1] : startdates[0]));
        Calendar endCalendar = (Calendar) startCalendar.clone();
        // Every group is optional, so find() always succeeds, matching an empty string at position
        // 0 if nothing else. A duration must therefore start at the beginning of totalTime.
        // Leading text such as "历时" leaves all groups null, adds nothing, and returns "".
        String patternStr = "((\\d+)天)?((\\d+)小时)?((\\d+)分)?";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(totalTime);
        if (matcher.find()) {
            String day = matcher.group(2);
            if (!TextUtils.isEmpty(day)) {
                endCalendar.add(Calendar.DATE, Integer.parseInt(day));
            }
            String hour = matcher.group(4);
            if (!TextUtils.isEmpty(hour)) {
                endCalendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
            }
            String minute = matcher.group(6);
            if (!TextUtils.isEmpty(minute)) {
                endCalendar.add(Calendar.MINUTE, Integer.parseInt(minute));
            }

            // Counted on dates, not elapsed hours. For example, start "22:30" plus "3小时" ends at
            // 01:30 on the next date, which gives 1 and the next-day label.
            long days = getIntervalDays(startCalendar, endCalendar);
            if (days == 1)
                return "(次日)";
            else if (days == 2)
                return "(第三日)";
        }
        return "";
    }

    /**
     * 取指定日是周几
     *
     * @param cal Calendar 指定的日期，为null时抛出IllegalArgumentException
     * @return
     */
    public static String getWeekDayFromCalendar(Calendar cal) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so case 1 is Sunday.
        if (cal == null) {
            throw new IllegalArgumentException();
        }
        String s = null;
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                s = "周日";
                break;
            case 2:
                s = "周一";
                break;
            case 3:
                s = "周二";
                break;
            case 4:
                s = "周三";
                break;
            case 5:
                s = "周四";
                break;
            case 6:
                s = "周五";
                break;
            case 7:
                s = "周六";
                break;
            default:
                throw new NullPointerException();
        }
        return s;
    }

    /**
     * Same mapping as getWeekDayFromCalendar, but returns only the single-character day name.
     */
    public static String getWeekDayFromCalendar1(Calendar cal) {
        if (cal == null) {
            throw new IllegalArgumentException();
        }
        String s = null;
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                s = "日";
                break;
            case 2:
                s = "一";
                break;
            case 3:
                s = "二";
                break;
            case 4:
                s = "三";
                break;
            case 5:
                s = "四";
                break;
            case 6:
                s = "五";
                break;
            case 7:
                s = "六";
                break;
            default:
                throw new IllegalArgumentException();
        }
        return s;
    }

    /**
     * 取出指定日期，根据与系统时间的相差，显示今天，明天，后天等
     *
     * @param currSelectedDate 当前摇到的日期
     * @return
     */
    public static String getShowWeekDay(Calendar currSelectedDate, boolean isGlobalDate) {
        // Starts from the weekday label and replaces it only when isGlobalDate is false. Dates are
        // compared by year, month and day with compareCalendar. tmp is advanced one day and then
        // another, so it is compared first as tomorrow and then as the day after.
        String weekDay = DateTimeUtils.getWeekDayFromCalendar(currSelectedDate);
        if (!isGlobalDate) {
            if (DateTimeUtils.compareCalendar(currSelectedDate, CalendarUtils.getCalendarInstance()) == 0) {
                weekDay = "今天";
            } else {
                Calendar tmp = CalendarUtils.getCalendarInstance();
                tmp.add(Calendar.DATE, 1);
                if (DateTimeUtils.compareCalendar(currSelectedDate, tmp) == 0) {
                    weekDay = "明天";
                } else {
                    tmp.add(Calendar.DATE, 1);
                    if (DateTimeUtils.compareCalendar(currSelectedDate, tmp) == 0) {
                        weekDay = "后天";
                    }
                }
            }
        }
        return weekDay;
    }

    /**
     * Same today/tomorrow/day-after check as getShowWeekDay, but any other date gives "" rather
     * than a weekday.
     */
    public static String getShowDayNormal(Calendar currSelectedDate) {
        String weekDay = "";
        Calendar tmp = CalendarUtils.getCalendarInstance();
        if (DateTimeUtils.compareCalendar(currSelectedDate, tmp) == 0) {
            weekDay = "今天";
        } else {
            tmp.add(Calendar.DATE, 1);
            if (DateTimeUtils.compareCalendar(currSelectedDate, tmp) == 0) {
                weekDay = "明天";
            } else {
                tmp.add(Calendar.DATE, 1);
                if (DateTimeUtils.compareCalendar(currSelectedDate, tmp) == 0) {
                    weekDay = "后天";
                }
            }
        }

        return weekDay;
    }


    /**
     * 将小于10的时间前面加0
     *
     * @param time
     * @return
     */
    public static String getAlignedTime(int time) {
        // For example, 7 gives "07" and 12 gives "12".
        String timeStr;
        if (time < 10) {
            timeStr = "0" + time;
        } else {
            timeStr = String.valueOf(time);
        }
        return timeStr;
    }

    /**
     * 判断年份是否是闰年
     *
     * @param
     * @return
     * @method isLeapyear
     */
    public static boolean isLeapyear(String date) {
        // Only the first four characters are read as the year, and only when the string contains
        // "-" or both "年" and "月". Any other string returns false. The test is the Gregorian rule:
        // 2000 and 2016 are leap years, 1900 is not. A non-numeric prefix throws
        // NumberFormatException.
        boolean flage = false;
        if (date.contains("-")) {
            String year = date.substring(0, 4);

            int yearInt = Integer.parseInt(year);
            if (yearInt % 100 == 0 && yearInt % 400 == 0 || yearInt % 100 != 0 && yearInt % 4 == 0)
                flage = true;
        } else if (date.contains("年") && date.contains("月")) {
            String year = date.substring(0, 4);
            int yearInt = Integer.parseInt(year);
            if (yearInt % 100 == 0 && yearInt % 400 == 0 || yearInt % 100 != 0 && yearInt % 4 == 0)
                flage = true;
        }
        return flage;
    }

    /**
     * 判断是否需要刷新数据 默认20分钟刷新一次
     *
     * @param beforeTime
     * @return
     */
    public static boolean isRefresh(long beforeTime) {

        // Default gap is 20 × 60 × 1000 = 1,200,000 ms.
        return isRefresh(20 * 60 * 1000, beforeTime);
    }

    /**
     * Compares against new Date(), not getCurrentDateTime, so tslgapm is not applied. The result
     * is true once the elapsed time reaches gap, including exactly equal. A beforeTime in the
     * future gives a negative difference and false.
     */
    public static boolean isRefresh(long gap, long beforeTime) {
        boolean isRefresh = false;
        long currentTime = new Date().getTime();
        long tempTime = currentTime - beforeTime;
        if (tempTime >= gap) {
            isRefresh = true;
        }
        return isRefresh;
    }

    /**
     * Formats the calendar's instant in the JVM default time zone with Locale.US.
     */
    public static String printCalendarByPattern(Calendar c, String patternStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(patternStr, Locale.US);
        sdf.setLenient(false);
        return sdf.format(new Date(c.getTimeInMillis()));
    }

    /**
     * Keys are Calendar objects parsed at midnight. Calendar.equals and hashCode depend on the
     * instant and on settings such as leniency and time zone, so a lookup only hits with a
     * calendar built the same way, for example through getCalendar.
     */
    public static HashMap<Calendar, String> genHolidays() {
        HashMap<Calendar, String> holidays = new HashMap<Calendar, String>();
        Calendar c = getCalendar("2015-01-01");
        holidays.put(c, "元旦");
        c = getCalendar("2015-02-19");
        holidays.put(c, "春节");
        c = getCalendar("2015-04-05");
        holidays.put(c, "清明");
        c = getCalendar("2015-05-01");
        holidays.put(c, "劳动节");
        c = getCalendar("2015-06-20");
        holidays.put(c, "端午");
        c = getCalendar("2015-09-27");
        holidays.put(c, "中秋");
        c = getCalendar("2015-10-01");
        holidays.put(c, "国庆节");
        c = getCalendar("2016-01-01");
        holidays.put(c, "元旦");
        c = getCalendar("2016-02-08");
        holidays.put(c, "春节");
        return holidays;
    }

    /**
     * 生成节假日
     *
     * @return
     */
    public static List<WeekendHolidayBean> genWeekendHolidays() {
        // Returns a list, so order is kept and duplicates are allowed. All rest days come first
        // with isHoliday true, then all working days with isHoliday false.
        List<WeekendHolidayBean> weekendHolidays = new ArrayList<WeekendHolidayBean>();
        String strWeekendholdays = "2015-01-01|2015-01-02|2015-01-03|";
        strWeekendholdays += "2015-02-18|2015-02-19|2015-02-20|2015-02-21|2015-02-22|2015-02-23|2015-02-24|";
        strWeekendholdays += "2015-04-04|2015-04-05|2015-04-06|";
        strWeekendholdays += "2015-05-01|2015-05-02|2015-05-03|";
        strWeekendholdays += "2015-06-20|2015-06-21|2015-06-22|";
        strWeekendholdays += "2015-09-03|2015-09-04|2015-09-05|2015-09-26|2015-09-27|";
        // split drops the trailing empty string left by a final "|", and the length check skips
        // any other empty piece.
        String[] tempArrayDays = (strWeekendholdays + "2015-10-01|2015-10-02|2015-10-03|2015-10-04|2015-10-05|2015-10-06|2015-10-07").split("\\|");// 休
        for (String tempArrayDay : tempArrayDays) {
            if (tempArrayDay != null && tempArrayDay.length() > 0) {
                Calendar c = getCalendar(tempArrayDay);
                WeekendHolidayBean object = new WeekendHolidayBean();
                object.setKey(c);
                object.setHoliday(true);
                weekendHolidays.add(object);
            }
        }


        tempArrayDays = "2015-01-04|2015-02-15|2015-02-28|2015-09-06|2015-10-10|".split("\\|");// 班
        for (String tempArrayDay : tempArrayDays) {
            if (tempArrayDay != null && tempArrayDay.length() > 0) {
                Calendar c = getCalendar(tempArrayDay);
                WeekendHolidayBean object = new WeekendHolidayBean();
                object.setKey(c);
                object.setHoliday(false);
                weekendHolidays.add(object);
            }
        }
        return weekendHolidays;
    }

    /**
     * Map form of rest days (true) and working days (false) with Calendar keys, so the equality
     * rules of genHolidays apply. Working days are put last, so a date in both lists would end as
     * false.
     */
    public static Map<Calendar, Boolean> genWeekendHolidaysForFlight() {
        Map<Calendar, Boolean> weekendHolidays = new HashMap<Calendar, Boolean>();
        String weekend = "2015-01-01|2015-01-02|2015-01-03|";
        weekend += "2015-02-18|2015-02-19|2015-02-20|2015-02-21|2015-02-22|2015-02-23|2015-02-24|";
        weekend += "2015-04-04|2015-04-05|2015-04-06|";
        weekend += "2015-05-01|2015-05-02|2015-05-03|";
        weekend += "2015-06-20|2015-06-21|2015-06-22|";
        weekend += "2015-09-26|2015-09-27|";

        String[] tempArrayDays = (weekend + "2015-10-01|2015-10-02|2015-10-03|2015-10-04|2015-10-05|2015-10-06|2015-10-07").split("\\|");// 休
        for (String day : tempArrayDays) {
            if (day != null && day.length() > 0) {
                Calendar c = getCalendar(day);
                weekendHolidays.put(c, true);
            }
        }

        String strWeekendholdays1 = "2015-01-04|2015-02-15|2015-02-28|2015-10-10";
        tempArrayDays = strWeekendholdays1.split("\\|");// 班
        for (String day : tempArrayDays) {
            if (day != null && day.length() > 0) {
                Calendar c = getCalendar(day);
                weekendHolidays.put(c, false);
            }
        }
        return weekendHolidays;
    }

    /**
     * 比较两Calendar的日期(不含时间)大小
     *
     * @param c1
     * @param c2
     * @return
     */
    public static int compareCalendar(Calendar c1, Calendar c2) {
        // Compares only year, month and day, each read in its own calendar's zone, and returns -1,
        // 0 or 1. Time of day is ignored, and null arguments throw NullPointerException.
        int result = 0;
        if (c1.get(Calendar.YEAR) > c2.get(Calendar.YEAR)) {
            result = 1;
        } else if (c1.get(Calendar.YEAR) < c2.get(Calendar.YEAR)) {
            result = -1;
        } else {
            if (c1.get(Calendar.MONTH) > c2.get(Calendar.MONTH)) {
                result = 1;
            } else if (c1.get(Calendar.MONTH) < c2.get(Calendar.MONTH)) {
                result = -1;
            } else {
                if (c1.get(Calendar.DAY_OF_MONTH) > c2.get(Calendar.DAY_OF_MONTH)) {
                    result = 1;
                } else if (c1.get(Calendar.DAY_OF_MONTH) < c2.get(Calendar.DAY_OF_MONTH)) {
                    result = -1;
                } else {
                    result = 0;
                }
            }
        }
        return result;
    }

    /**
     * str is epoch milliseconds. The month-day text is formatted in GMT+8, then a space and
     * Utils.getWeek's label for a default calendar at the same instant are appended. Non-numeric
     * input throws NumberFormatException.
     */
    public static String monthDayAndWeekAll(String str) {
        Long date = Long.parseLong(str);
        Date dt = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String newDate = sdf.format(dt);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        newDate = newDate + " " + Utils.getWeek(calendar);
        return newDate;
    }


    /**
     * Same as monthDayAndWeekAll, but the month-day text uses the default time zone instead of
     * GMT+8.
     */
    public static String monthDayAndWeekAllNew(String str) {
        Long date = Long.parseLong(str);
        Date dt = new Date(date);
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.getDefault());
        String newDate = sdf.format(dt);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);
        newDate = newDate + " " + Utils.getWeek(calendar);
        return newDate;
    }

    /** "/Date(毫秒)/"格式转为"M月d日" */
    public static String monthAndDay(String string) {
        // Characters 6 to 18 are taken as a 13-digit millisecond count after the "/Date(" prefix,
        // and anything after them is ignored. Input shorter than 19 characters returns "".
        if (string.length() < 19) {
            return "";
        }
        Long date = Long.parseLong(string.substring(6, 19));
        Date dt = new Date(date);

        SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(dt);
    }

    /**
     * Same "/Date(ms)/" extraction as monthAndDay, formatted as HH:mm in GMT+8.
     */
    public static String hourAndMinutes(String string) {
        String s = null;
        if (string.length() < 19) {
            return "";
        }
        Long date = Long.parseLong(string.substring(6, 19));
        Date dt = new Date(date);

        SimpleDateFormat sdf = new SimpleDateFormat(HH_mm, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        s = sdf.format(dt);
        return s;
    }

    /**
     * Takes plain epoch milliseconds rather than the "/Date(ms)/" form. Any failure, including
     * null or non-numeric input, returns "".
     */
    public static String hourAndMinutesAll(String string) {
        String s = "";
        try {

            Long date = Long.parseLong(string);

            Date dt = new Date(date);
            SimpleDateFormat sdf = new SimpleDateFormat(HH_mm, Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            s = sdf.format(dt);
            return s;
        } catch (Exception e) {
        }
        return s;

    }

    // 须转换为Long
    public static String calIntervalDateAll(String sDate, String eDate) {
        // Both values are epoch milliseconds. Whole days come first, then hours modulo 24 and
        // minutes modulo 60, and seconds are dropped. For example, a difference of 93,780,000 ms
        // gives 1 day, 26 % 24 = 2 hours and 1563 % 60 = 3 minutes. An end before the start
        // returns "".
        Long sDateLong = Long.parseLong(sDate);
        Long eDateLong = Long.parseLong(eDate);
        if (eDateLong < sDateLong)
            return "";
        String interval = "历时   "
                + ((eDateLong - sDateLong) / (1000 * 60 * 60 * 24)) + "天"
                + ((eDateLong - sDateLong) / (1000 * 60 * 60) % 24) + "小时"
                + ((eDateLong - sDateLong) / (1000 * 60) % 60) + "分";
        return interval;
    }

    /**
     * Null or empty input gives null. Other text must fit "yyyy-MM-dd HH:mm:ss" exactly, or
     * getCalendarByPattern throws IllegalArgumentException.
     */
    public static Calendar getTimeCalendar(String time) {
        if (!TextUtils.isEmpty(time)) {
            return getCalendarByPattern(time, DateTimeUtils.yyyy_MM_dd_HH_mm_ss);
        }
        return null;
    }

    /**
     * 获取出发日期
     *
     * @param time
     * @param type 1 日期+周； 2 时间(HH:mm)； 3 时间(HH点mm分)； 其他返回null
     * @return
     */
    public static String getTimeText(String time, int type) {
        // For example, "2015-03-07 09:05:00" with type 1 gives "03-07" followed by a space and
        // getWeekDayFromCalendar's label, with type 2 gives "09:05", and with type 3 gives
        // "09点05分".
        Calendar depTime = getTimeCalendar(time);
        String s = null;
        if (depTime != null && type == 1) {
            SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtils.MMHDD, Locale.getDefault());
            String date = sdf.format(depTime.getTime());
            String weekend = getWeekDayFromCalendar(depTime);
            s = String.format("%s %s", date, weekend);
        } else if (depTime != null && type == 2) {
            SimpleDateFormat sdf = new SimpleDateFormat(HH_mm, Locale.getDefault());
            s = sdf.format(depTime.getTime());
        } else if (depTime != null && type == 3) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH点mm分", Locale.getDefault());
            s = sdf.format(depTime.getTime());
        }

        return s;
    }

    /**
     * Empty input gives null rather than a label, and malformed input throws from getTimeCalendar.
     */
    public static String getWeek(String time) {
        Calendar depTime = getTimeCalendar(time);
        String s = null;
        if (depTime != null) {
            s = getWeekDayFromCalendar(depTime);
        }
        return s;
    }

    /**
     * Formats as "MM-dd" with the same null and exception rules as getWeek.
     */
    public static String getMMDD(String time) {
        Calendar depTime = getTimeCalendar(time);
        String s = null;
        if (depTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtils.MMHDD, Locale.getDefault());
            s = sdf.format(depTime.getTime());
        }
        return s;
    }

    /**
     * month is zero-based as in the Calendar constants, so 1 means February. February uses the
     * Gregorian leap rule, giving 29 for 2000 and 28 for 1900. A value outside 0 to 11 throws
     * IllegalArgumentException.
     */
    public static int getDaysInMonth(int year, int month) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * @Description 将秒转化为00:00格式
     */
    public static String second2TimeSecond(long second) {
        // Produces "mm:ss" with both parts padded to two digits. Minutes are not wrapped into
        // hours, so 3725 seconds gives "62:05".
        String s = "";
        long minute = 0;
        long s2 = 0;
        minute = second / 60;
        s2 = second % 60;
        String minuteStr = "";
        String s2Str = "";


        if (minute < 10) {
            minuteStr = "0";
            if (minute == 0) {
                minuteStr += "0";
            } else {
                minuteStr += String.valueOf(minute);
            }
        } else {
            minuteStr = String.valueOf(minute);
        }

        if (s2 < 10) {
            s2Str = "0";
            if (s2 == 0) {
                s2Str += "0";
            } else {
                s2Str += String.valueOf(s2);
            }
        } else {
            s2Str = String.valueOf(s2);
        }
        s = minuteStr + ":" + s2Str;

        return s;
    }


    /**
     * @Description 将分钟转化为 xx小时xx分 格式
     */
    public static String minute2TimeSecond(int time) {

        // Splits minutes into hours and the remainder, and leaves out any zero part. For example,
        // 45 gives "45分", 120 gives "2小时" and 135 gives "2小时15分". Zero gives "".
        String s = "";
        if (time == 0) {
            return s;
        }
        int hour = 0;
        int minute = 0;
        hour = time / 60;
        minute = time % 60;
        String hourStr = "";
        String minuteStr = "";
        if (hour < 1) {
            hourStr = "0";
        } else {
            hourStr = String.valueOf(hour);
        }

        if (minute < 1) {
            minuteStr = "0";
        } else {
            minuteStr = String.valueOf(minute);
        }

        if ("0".equals(hourStr) && "0".equals(minuteStr)) {
            return s;
        } else {
            if ("0".equals(hourStr)) {
                s = String.format("%s分", minuteStr);
            } else if ("0".equals(minuteStr)) {
                s = String.format("%s小时", hourStr);
            } else {
                s = String.format("%s小时%s分", hourStr, minuteStr);
            }
            return s;
        }
    }

    /**
     * 节假日/调休bean
     */
    public static class WeekendHolidayBean {
        /**
         * 日期
         */
        private Calendar key;
        /**
         * 是否是假期
         */
        private boolean isHoliday;

        /**
         * Date of the entry, as parsed by getCalendar in genWeekendHolidays.
         */
        public Calendar getKey() {
            return key;
        }

        public void setKey(Calendar key) {
            this.key = key;
        }

        /**
         * true marks a rest day and false an adjusted working day in the lists from
         * genWeekendHolidays.
         */
        public boolean isHoliday() {
            return isHoliday;
        }

        public void setHoliday(boolean isHoliday) {
            this.isHoliday = isHoliday;
        }
    }
}
