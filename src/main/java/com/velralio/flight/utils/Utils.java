package com.velralio.flight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.ReplacementTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.FlightFiltrateAdapter;
import com.velralio.flight.entity.BaseMap;
import com.velralio.flight.entity.DeviceInfo;
import com.velralio.flight.entity.FlightOrderFillinInfo;
import com.velralio.flight.entity.FlightPlaceOrderInfo;
import com.velralio.flight.entity.FlightSiteMessageInfo;
import com.velralio.flight.entity.GPSPoint;
import com.velralio.flight.entity.IdCard;
import com.velralio.flight.entity.IFlightCountryInfo;
import com.velralio.flight.entity.response.LowPriceResp;
import com.velralio.flight.interfaces.IValueSelectorListener;
import com.velralio.flight.widget.FlightConfirmRemarkPopupWindow;
import com.velralio.myelong.usermanager.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers of the flight module: screen sizes, the server's JSON dates, number and text
 * formatting, certificate types and masks, the protocol's encryption, local caches and dialogs.
 */
public class Utils {

    /**
     * Encryption of sensitive values (certificate, card and telephone numbers, payment passwords)
     * sent to the server, see {@link #encryptAndEncoding(String)}:
     * AES/CBC/PKCS5Padding with the 16-byte key {@link #AES_KEY} and the 16-byte IV {@link #AES_IV}
     * (both the UTF-8 bytes of the strings), over the UTF-8 bytes of the value; the cipher text is
     * Base64 (standard alphabet, no line breaks) and then URL-encoded (URLEncoder, UTF-8).
     * The server undoes it with URL-decoding, Base64 decoding and AES decryption with the same key/IV.
     */
    private static final String AES_KEY = "VfltKey#2016Aes!";
    private static final String AES_IV = "VfltIv##2016Aes!";
    private static final String AES_MODE = "AES/CBC/PKCS5Padding";

    /** A JSON date as the server writes it: /Date(milliseconds since 1970[+-]hhmm)/. */
    private static final Pattern JSON_DATE = Pattern.compile("^/Date\\((-?\\d+)([+-]\\d{4})?\\)/$");

    /**
     * The ids of ui.CustomDialogBuilder's plain dialog: layout, title container, title, message,
     * content view, positive, negative and close button (its ID_* order).
     */
    public static final int[] DIALOG_IDS = {R.layout.dialog, R.id.dialog_title_container, R.id.dialog_title,
            R.id.dialog_message, R.id.dialog_contentview, R.id.dialog_positive_button,
            R.id.dialog_negative_button, R.id.dialog_close_button};

    /**
     * Certificate type code of each row of the credit-card certificate type list
     * (papers_type_forcreditcard): 身份证 0, 护照 4, 其他 6.
     */
    public static final int[] IDTYPE_INDEX4CREDITCARD = {0, 4, 6};

    /** The countries of the international flights, kept in memory once loaded. */
    public static List<IFlightCountryInfo> iFlightCountries;

    public static DisplayImageOptions imageLoaderOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    /** The activities of the module, the last one on top (pushed in onCreate, popped in finish). */
    private static final LinkedList<Activity> activityStack = new LinkedList<Activity>();

    /**
     * The domestic list papers_type has a row for each certificate type code 0-8 (身份证 0, 军官证 1,
     * 回乡证 2, 港澳通行证 3, 护照 4, 居留证 5, 其他 6, 台胞证 7, 台湾通行证 8).
     */
    private static final int OTHER_ID_TYPE_INDEX = 6;
    private static final int ID_TYPE_COUNT = 9;
    /** The certificate type codes of the rows of iflight_papers_type before its last row "其他". */
    private static final int[] IFLIGHT_ID_TYPES = {4, 3, 7, 2, 8};

    // ------------------------------------------------------------------ screen and views

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Measured width of a view that may not have been laid out yet. */
    public static int getViewWidth(TextView view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /** Dims (alpha < 1) or restores (1) the window of the activity behind a popup. */
    public static void windowToAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void hideInputKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Animates the next layout change of the group's children, all at once, over the duration. */
    public static void flightTransitionSetSimultaneously(ViewGroup viewGroup, long duration) {
        AutoTransition transition = new AutoTransition();
        transition.setOrdering(AutoTransition.ORDERING_TOGETHER);
        transition.setDuration(duration);
        TransitionManager.beginDelayedTransition(viewGroup, transition);
    }

    /** The color of a "#rrggbb"/"#aarrggbb" string, or of the default when it is empty or bad. */
    public static int parseColor(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.parseColor(defaultColor);
        }
    }

    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static int getColor(Context context, int colorResId) {
        return context.getResources().getColor(colorResId);
    }

    /**
     * A rounded label background: a stroke of the color, filled with the same color at
     * borderAlpha percent (0-100) opacity.
     */
    public static GradientDrawable getGDDrawable(int radius, int color, int borderAlpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(1, color);
        int alpha = Math.max(0, Math.min(255, borderAlpha * 255 / 100));
        drawable.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        return drawable;
    }

    /** Colors every occurrence of the keyword in the text view's text. */
    public static void setSpannableText(TextView textView, String keyword, String color) {
        CharSequence text = textView.getText();
        if (text == null || TextUtils.isEmpty(keyword)) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String str = text.toString();
        int start = str.indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start,
                    start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = str.indexOf(keyword, start + keyword.length());
        }
        textView.setText(spannable);
    }

    /** Gives every occurrence of the string in the text view's text the size in pixels. */
    public static void setAbsoluteSizeSpan(TextView textView, String str, int size) {
        CharSequence text = textView.getText();
        if (text == null || TextUtils.isEmpty(str)) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String s = text.toString();
        int start = s.indexOf(str);
        while (start >= 0) {
            spannable.setSpan(new AbsoluteSizeSpan(size), start, start + str.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = s.indexOf(str, start + str.length());
        }
        textView.setText(spannable);
    }

    /** Shows the text, hiding the view when there is none. */
    public static void renderTextView(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /** The whole content of the scroll view, also the part scrolled out of sight, as a bitmap. */
    public static Bitmap scrollView2Bitmap(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), Math.max(height, 1), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** Opens the dialer with the number. */
    public static void callServerPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showInfo(Context context, String title, String info) {
        DialogUtils.showInfo(context, title, info);
    }

    public static void showInfo(Context context, String title, String info,
                                android.content.DialogInterface.OnClickListener listener) {
        DialogUtils.showInfo(context, title, info, listener);
    }

    public static void showInfo(Context context, int title, int info) {
        DialogUtils.showInfo(context, title, info);
    }

    public static void showToast(Context context, String tip, boolean isCenter) {
        DialogUtils.showToast(context, tip, isCenter);
    }

    public static void popupValueSingleCheckList(Activity activity, int id, String title,
                                                 ArrayAdapter<?> adapter, int checkedItem,
                                                 IValueSelectorListener listener) {
        PopupWindowUtils.popupValueSingleCheckList(activity, id, title, adapter, checkedItem, listener);
    }

    /** Shows the refund/change/sign rules of the flights (outbound first, return second). */
    public static void showNotWindow(Activity activity, List<FlightOrderFillinInfo> flightOrderList) {
        FlightConfirmRemarkPopupWindow window = new FlightConfirmRemarkPopupWindow(activity,
                flightOrderList.size() > 1, flightOrderList);
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Shows what is typed in upper case (the text itself keeps what was typed). */
    public static class InputLowerToUpper extends ReplacementTransformationMethod {
        private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
        private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

        @Override
        protected char[] getOriginal() {
            return LOWER;
        }

        @Override
        protected char[] getReplacement() {
            return UPPER;
        }
    }

    // ------------------------------------------------------------------ dates

    /**
     * Reads a date of the server: a JSON date "/Date(ms+0800)/" (the milliseconds are taken, the
     * offset only tells the zone the server wrote it in), plain milliseconds, or
     * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd". Null when it is none of these.
     */
    public static Calendar parseJSONDate(String jsonDate) {
        if (TextUtils.isEmpty(jsonDate)) {
            return null;
        }
        String s = jsonDate.trim();
        Matcher m = JSON_DATE.matcher(s);
        Calendar calendar = CalendarUtils.getCalendarInstance();
        if (m.matches()) {
            calendar.setTimeInMillis(Long.parseLong(m.group(1)));
            return calendar;
        }
        if (s.matches("-?\\d{9,}")) {
            calendar.setTimeInMillis(Long.parseLong(s));
            return calendar;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            Calendar c = parseDate(s, pattern);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** The date (see parseJSONDate) in the android.text.format.DateFormat pattern; "" when none. */
    public static String formatJSONDate(String pattern, String jsonDate) {
        Calendar calendar = parseJSONDate(jsonDate);
        if (calendar == null) {
            return "";
        }
        return DateFormat.format(pattern, calendar).toString();
    }

    public static String formatJSONDateToString(String pattern, String jsonDate) {
        return formatJSONDate(pattern, jsonDate);
    }

    /** The JSON date of the time: "/Date(ms+hhmm)/" with the offset of the calendar's zone. */
    public static String toJSONDate(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return toJSONDate(calendar.getTimeInMillis(), calendar.getTimeZone());
    }

    public static String toJSONDate(long millis) {
        return toJSONDate(millis, TimeZone.getDefault());
    }

    private static String toJSONDate(long millis, TimeZone zone) {
        int offsetMinutes = zone.getOffset(millis) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "/Date(%d%c%02d%02d)/", millis, sign,
                offsetMinutes / 60, offsetMinutes % 60);
    }

    /** The date of the text in the SimpleDateFormat pattern; null when it does not match. */
    public static Calendar parseDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            Calendar calendar = DateTimeUtils.getCalendarByPattern(date, pattern);
            calendar.setLenient(true);
            return calendar;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** As parseDate, for a text that may have blanks around it. */
    public static Calendar parseDateNew(String date, String pattern) {
        return parseDate(date == null ? null : date.trim(), pattern);
    }

    /** A date of the server, JSON or "yyyy-MM-dd[ HH:mm[:ss]]"; null when none. */
    public static Calendar parseDateString2Calendar(String date) {
        return parseJSONDate(date);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or without seconds) to a calendar; null when it is not one. */
    public static Calendar parseDateString3Calendar(String date) {
        Calendar calendar = parseDate(date, "yyyy-MM-dd HH:mm:ss");
        return calendar != null ? calendar : parseDate(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatDateString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The milliseconds of the date text in the pattern; 0 when it does not match. */
    public static long formatStringToDate(String pattern, String date) {
        Calendar calendar = parseDate(date, pattern);
        return calendar == null ? 0 : calendar.getTimeInMillis();
    }

    public static Calendar getCalendarFromString(long millis) {
        Calendar calendar = CalendarUtils.getCalendarInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** "yyyy-MM-dd" of the time in milliseconds. */
    public static String getDateString(long millis) {
        return DateFormat.format("yyyy-MM-dd", getCalendarFromString(millis)).toString();
    }

    /** "yyyy-MM-dd" of a date of the server. */
    public static String getFormatDate(String date) {
        return formatJSONDate("yyyy-MM-dd", date);
    }

    /** "周一" .. "周日". */
    public static String getWeek(Calendar calendar) {
        return DateTimeUtils.getWeekDayFromCalendar(calendar);
    }

    /** Calendar days from the first date to the second (negative when the second is earlier). */
    public static int daysBetween(Calendar from, Calendar to) {
        Calendar f = (Calendar) from.clone();
        Calendar t = (Calendar) to.clone();
        DateTimeUtils.cleanCalendarTime(f);
        DateTimeUtils.cleanCalendarTime(t);
        long diff = t.getTimeInMillis() + t.get(Calendar.DST_OFFSET)
                - f.getTimeInMillis() - f.get(Calendar.DST_OFFSET);
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    /** The flight time from departure to arrival, "2小时5分" ("45分" under an hour). */
    public static String getIntervalTime(Calendar depart, Calendar arrive) {
        long minutes = (arrive.getTimeInMillis() - depart.getTimeInMillis()) / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        if (hours <= 0) {
            return minutes + "分";
        }
        return minutes == 0 ? hours + "小时" : hours + "小时" + minutes + "分";
    }

    /** Full years of age on the day, for a birthday "yyyy-MM-dd" (or a JSON date). */
    public static int getAge(Calendar day, String birthday) {
        Calendar birth = parseJSONDate(birthday);
        int age = day.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (day.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (day.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && day.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** The birthday "yyyy-MM-dd" of a date of the server (JSON date or a date text). */
    public static String findBirthday(String birthday) {
        return formatJSONDate("yyyy-MM-dd", birthday);
    }

    /**
     * Whether a passenger born on the birthday may fly on the departure day: at least 14 days
     * old on that day. Both dates as the server writes them (JSON date) or "yyyy-MM-dd".
     */
    public static boolean verifyBaby(String departDate, String birthday) {
        Calendar depart = parseJSONDate(departDate);
        Calendar birth = parseJSONDate(birthday);
        if (depart == null || birth == null) {
            return false;
        }
        return daysBetween(birth, depart) >= 14;
    }

    // ------------------------------------------------------------------ numbers and strings

    public static int convertToInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static double convertToDouble(Object value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A price of the server (a number or its text) as a whole number. */
    public static int convertToDoubleAndThenToInteger(Object value) {
        return doubleToInt(convertToDouble(value, 0));
    }

    /** Rounds half up. */
    public static int doubleToInt(double value) {
        return (int) Math.floor(value + 0.5);
    }

    public static float parseFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** Only digits (at least one). */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * True for null, an empty or blank string, "null", an empty collection, map, array or JSON
     * object, and false.
     */
    public static boolean isEmptyString(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof Boolean) {
            return !((Boolean) obj);
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof String) {
            String s = ((String) obj).trim();
            return s.length() == 0 || "null".equalsIgnoreCase(s);
        }
        return false;
    }

    /** A discount of the server in tenths (8.5 → "8.5", 10 → "全价" is left to the caller). */
    public static String discountToString(Context context, Object discount) {
        double d = convertToDouble(discount, 0);
        if (d == Math.floor(d)) {
            return String.valueOf((int) d);
        }
        return String.format(Locale.US, "%.1f", d);
    }

    /** The query "a=1&b=2" as a map (values URL-decoded). */
    public static Map<String, String> parseUrlParam(String query) {
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        for (String pair : query.split("&")) {
            int idx = pair.indexOf('=');
            String key = idx >= 0 ? pair.substring(0, idx) : pair;
            String value = idx >= 0 ? pair.substring(idx + 1) : "";
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // keeps the raw value
            }
            params.put(key, value);
        }
        return params;
    }

    public static String replaceHttpToHttps(String url) {
        if (url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }

    /** The H5 page's address: the url (ending with '?') and the parameters "k=v&k=v". */
    public static String builderH5Url(BaseMap params, String url) {
        StringBuilder sb = new StringBuilder(url);
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (!first) {
                sb.append('&');
            }
            first = false;
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** The hotel star text of the star code (the type name, or the star name when stars is true). */
    public static String getStarLevelByCode(boolean stars, int code) {
        switch (code) {
            case 5:
                return stars ? "五星级" : "豪华型";
            case 4:
                return stars ? "四星级" : "高档型";
            case 3:
                return stars ? "三星级" : "舒适型";
            default:
                return stars ? "二星级及以下" : "经济型";
        }
    }

    public static LowPriceResp getListItem(ArrayList<LowPriceResp> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** True when no time slot of the time-sharing filter is selected. */
    public static boolean isTimeSharedFiltrateNoSelect(FlightFiltrateAdapter adapter) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).isSelect) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The text of the payment page: "去：.. 返：.." lines of date, route and departure time. */
    public static String getPayDesc(boolean isRoundWay, FlightPlaceOrderInfo info) {
        String desc = payDescLine(info.getFlightDepartList(), info.getS_departCity(), info.getS_arriveCity());
        if (isRoundWay && info.getFlightArriveList() != null && !info.getFlightArriveList().isEmpty()) {
            desc = "去：" + desc + "返：" + payDescLine(info.getFlightArriveList(),
                    info.getS_arriveCity(), info.getS_departCity());
        }
        return desc;
    }

    private static String payDescLine(List<FlightSiteMessageInfo> sites, String from, String to) {
        if (sites == null || sites.isEmpty()) {
            return "";
        }
        String departTime = sites.get(0).getDepartTime();
        return String.format("%s %s-%s %s起飞\n", formatJSONDate("M月d日", departTime)
                + getWeek(parseJSONDate(departTime)), from, to, formatJSONDate("kk点mm分", departTime));
    }

    public static String getCabinListOvertimeDesc(Context context) {
        return "您在本页停留时间较长，舱位和价格可能有变化，请重新查询。";
    }

    public static String getFlightListOvertimeDesc(Context context) {
        return "您在本页停留时间较长，航班和价格可能有变化，请重新查询。";
    }

    // ------------------------------------------------------------------ encryption and certificates

    /**
     * Encrypts the value for the server and URL-encodes it (the scheme is described at AES_KEY).
     * Null or empty stays as it is.
     */
    public static String encryptAndEncoding(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(AES_IV.getBytes("UTF-8")));
            byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
            return URLEncoder.encode(Base64.encodeToString(encrypted, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value a server sends encrypted (as encryptAndEncoding makes it), in plain text. A value
     * that is not encrypted (a masked or plain number) comes back as it is.
     */
    public static String decodingAndDecrypt(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            byte[] encrypted = Base64.decode(URLDecoder.decode(value, "UTF-8"), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(AES_IV.getBytes("UTF-8")));
            return new String(cipher.doFinal(encrypted), "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** A certificate number for display: the first 3 and last 4 characters, "*" between. */
    public static String encryptCertificateNumber(String number) {
        return mask(number, 3, 4);
    }

    /** A telephone number for display: 138****1234. */
    public static String encryptTelephoneNumber(String phone) {
        return mask(phone, 3, 4);
    }

    /** A name for display: the last character kept, the others "*". */
    public static String encryCertificateName(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            return name;
        }
        return repeat('*', name.length() - 1) + name.substring(name.length() - 1);
    }

    static String mask(String s, int head, int tail) {
        if (TextUtils.isEmpty(s) || s.length() <= head + tail) {
            return s;
        }
        return s.substring(0, head) + repeat('*', s.length() - head - tail) + s.substring(s.length() - tail);
    }

    private static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * A Chinese resident ID card number (18 characters with the ISO 7064 MOD 11-2 check
     * character, or the old 15 digits) read into validity and birthday ("yyyy-MM-dd").
     */
    public static IdCard parseIdCard(String number) {
        IdCard idCard = new IdCard();
        if (number == null) {
            return idCard;
        }
        String n = number.trim().toUpperCase(Locale.US);
        String birth;
        if (n.matches("\\d{17}[\\dX]")) {
            if (StringUtils.idCardCheckChar(n) != n.charAt(17)) {
                return idCard;
            }
            birth = n.substring(6, 14);
        } else if (n.matches("\\d{15}")) {
            birth = "19" + n.substring(6, 12);
        } else {
            return idCard;
        }
        Calendar birthday = parseDate(birth, "yyyyMMdd");
        if (birthday == null || birthday.after(CalendarUtils.getCalendarInstance())) {
            return idCard;
        }
        idCard.setBirthday(DateFormat.format("yyyy-MM-dd", birthday).toString());
        idCard.setValid(true);
        return idCard;
    }

    /** The row of the certificate type code in papers_type (codes 0-8); the row of "其他" for other codes. */
    public static int getIdTypeIndex(int idType) {
        return idType >= 0 && idType < ID_TYPE_COUNT ? idType : OTHER_ID_TYPE_INDEX;
    }

    /** The row of the type name in the list; 0 when the name is not in it. */
    public static int getIdTypeIndex(List<String> types, String typeName) {
        int index = types.indexOf(typeName);
        return index < 0 ? 0 : index;
    }

    /**
     * The row of the certificate type code in iflight_papers_type (护照 4, 港澳通行证 3, 台胞证 7,
     * 回乡证 2, 台湾通行证 8); the row of "其他" for other codes.
     */
    public static int getIdTypeIndexIFlight(int idType) {
        for (int i = 0; i < IFLIGHT_ID_TYPES.length; i++) {
            if (IFLIGHT_ID_TYPES[i] == idType) {
                return i;
            }
        }
        return IFLIGHT_ID_TYPES.length;
    }

    /** The row of the certificate type code in IDTYPE_INDEX4CREDITCARD; "其他" for other codes. */
    public static int getIdTypeIndex4Creditcard(int idType) {
        for (int i = 0; i < IDTYPE_INDEX4CREDITCARD.length; i++) {
            if (IDTYPE_INDEX4CREDITCARD[i] == idType) {
                return i;
            }
        }
        return IDTYPE_INDEX4CREDITCARD.length - 1;
    }

    // ------------------------------------------------------------------ app and device

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The IMEI where the app may read it, "" elsewhere. */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The hardware address of wlan0, "" when there is none. */
    public static String getWifiMac() {
        try {
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The web view's user agent with the app's name and version added, for the H5 pages. */
    public static String getUserAgent(Context context, WebSettings settings) {
        return settings.getUserAgentString() + " VelralioFlight/" + getVersion(context);
    }

    /** The push id saved on this device by the push service; "" when there is none. */
    public static String getPushIDFromLocal() {
        return restoreStringData(getSDPath() + "/.pushid");
    }

    public static Activity getTopActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.getLast();
        }
    }

    public static void pushActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.add(activity);
        }
    }

    public static void popActivity() {
        synchronized (activityStack) {
            if (!activityStack.isEmpty()) {
                activityStack.removeLast();
            }
        }
    }

    /** Notes in DeviceInfo whether the device is rooted ("1") or not ("0"): a su binary on the path. */
    public static void setIsRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        boolean root = false;
        for (String p : paths) {
            if (new File(p).exists()) {
                root = true;
                break;
            }
        }
        DeviceInfo.getInstance().root = root ? "1" : "0";
    }

    /** The member level of the signed-in user as the flight requests send it ("0" signed out). */
    public static String getUserLevel() {
        User user = User.getInstance();
        return user.isLogin() ? String.valueOf(user.getNewMemelevel()) : "0";
    }

    public static String getSDPath() {
        File dir = Environment.getExternalStorageDirectory();
        return dir == null ? "" : dir.getPath();
    }

    /** Appends the text to the file. */
    public static void fileWriter(String path, String text) throws IOException {
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(text);
        }
    }

    /** Baidu's BD-09 coordinates to the GCJ-02 ones the other map services use. */
    public static GPSPoint convertBaidu2GPS(LatLng latLng, boolean keepBaidu) {
        if (keepBaidu) {
            return new GPSPoint(latLng.latitude, latLng.longitude);
        }
        double x = latLng.longitude - 0.0065;
        double y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new GPSPoint(z * Math.sin(theta), z * Math.cos(theta));
    }

    /** The hotel city id of the city name from the hotel cities data; "" when not found. */
    @SuppressWarnings("rawtypes")
    public static String retriveCityId(Activity activity, String cityName) {
        ArrayList cities = CityDataUtil.getHotelCitiesData(activity);
        if (cities == null || cityName == null) {
            return "";
        }
        for (Object city : cities) {
            if (city instanceof Map) {
                Map m = (Map) city;
                Object name = m.get("CityName");
                if (name != null && (cityName.equals(name) || cityName.startsWith(name.toString()))) {
                    Object id = m.get("CityID");
                    return id == null ? "" : id.toString();
                }
            }
        }
        return "";
    }

    /** The url with the signed-in user's session token added, so the page is signed in too. */
    public static String generateNewUrl(Context context, String url, boolean withToken) {
        if (!withToken || !User.getInstance().isLogin()) {
            return url;
        }
        try {
            return url + (url.contains("?") ? "&" : "?") + "token="
                    + URLEncoder.encode(User.getInstance().getSessionToken(), "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    // ------------------------------------------------------------------ local storage

    public static Object restoreObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try {
            return restoreObjectByBinarySystem(new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads one serialized object from the stream and closes it; null when it cannot. */
    public static Object restoreObjectByBinarySystem(InputStream in) {
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(in);
            return ois.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                } else if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                // closed
            }
        }
    }

    public static boolean saveObject(String path, Object obj) {
        ObjectOutputStream oos = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(obj);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                    // closed
                }
            }
        }
    }

    /** The text saved under the path; "" when there is none. Only a text is read: any class in the file is refused. */
    public static String restoreStringData(String path) {
        try (FileInputStream in = new FileInputStream(path);
             ObjectInputStream ois = new ObjectInputStream(in) {
                 @Override
                 protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                     throw new InvalidClassException(desc.getName(), "only a text is read here");
                 }
             }) {
            Object o = ois.readObject();
            return o instanceof String ? (String) o : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean saveStringData(String path, String data) {
        return saveObject(path, data);
    }

    /** A deep copy made by serializing the object; null when it cannot be serialized. */
    @SuppressWarnings("unchecked")
    public static <T> T copyBySerialize(T obj) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(obj);
        oos.close();
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
        return (T) ois.readObject();
    }
}
