/*
 * Supplies weather-forecast support for flight pages through one shared instance: it maps forecast
 * codes to icon drawables and builds the request for departure and arrival city weather. The
 * code-to-icon table is filled once in the constructor, so lookups never hit an empty map. A
 * request is built only when the shared common config enables weather and the departure date falls
 * within the window checked in buildForecastListReq.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.flight.R;
import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.request.ForecastListReq;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ForecastManager extends BaseManager{

    @SuppressLint("StaticFieldLeak")
    private static volatile ForecastManager INSTANCE;
    /**
     * Keyed by forecast code as a string; only the 21 codes put in initData have an icon.
     */
    private HashMap<String,Integer> mMap;

    /**
     * initData runs here, so the table is ready before getInstance first returns.
     */
    private ForecastManager(Context context) {
        super(context);
        initData();
    }

    /**
     * Double-checked locking on the class with a volatile field; only the Context of the first
     * call is kept.
     */
    public static ForecastManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ForecastManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ForecastManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private void initData(){
        mMap = new HashMap<>();
        mMap.put("0",R.drawable.flight_forecast0);
        mMap.put("1",R.drawable.flight_forecast1);
        mMap.put("2",R.drawable.flight_forecast2);
        mMap.put("3",R.drawable.flight_forecast3);
        mMap.put("4",R.drawable.flight_forecast4);
        mMap.put("5",R.drawable.flight_forecast5);
        mMap.put("6",R.drawable.flight_forecast6);
        mMap.put("7",R.drawable.flight_forecast7);
        mMap.put("8",R.drawable.flight_forecast8);
        mMap.put("9",R.drawable.flight_forecast9);
        mMap.put("10",R.drawable.flight_forecast10);
        mMap.put("13",R.drawable.flight_forecast13);
        mMap.put("14",R.drawable.flight_forecast14);
        mMap.put("15",R.drawable.flight_forecast15);
        mMap.put("16",R.drawable.flight_forecast16);
        mMap.put("17",R.drawable.flight_forecast17);
        mMap.put("18",R.drawable.flight_forecast18);
        mMap.put("19",R.drawable.flight_forecast19);
        mMap.put("20",R.drawable.flight_forecast20);
        mMap.put("29",R.drawable.flight_forecast29);
        mMap.put("45",R.drawable.flight_forecast45);
    }

    /**
     * 0 for a code that initData gives no icon.
     */
    public int getForecastResId(String key){

        Integer resId = mMap.get(key);
        return resId == null ? 0 : resId;
    }

    /**
     * Returns null when any argument is empty, when weather is disabled in the common config, or
     * when the day interval from today to departDate is 7 or more. For example, a departDate three
     * days ahead with weather enabled gives an interval of 3 and a request is built.
     */
    public ForecastListReq buildForecastListReq(String departDate, String mDepartCity, String mArriveCity) {
        if (TextUtils.isEmpty(mDepartCity) || TextUtils.isEmpty(mArriveCity) || TextUtils.isEmpty(departDate)) {
            return null;
        }
        Calendar calendar = CalendarUtils.getCalendarInstance();
        DateTimeUtils.cleanCalendarTime(calendar);
        //判断当前时间是否在天气获取阈值内
        if (CommonConfigManager.getInstance(mContext).getCommonConfig().isOpenWeather && DateTimeUtils.getIntervalDays(calendar, DateTimeUtils.getCalendarByPattern(departDate, "yyyy-MM-dd")) < 7) {
            ForecastListReq forecastListReq = new ForecastListReq();

            List<ForecastListReq.CityAndDayListBean> cityAndDayList = new ArrayList<>();

            // Both entries use the departure date, so the arrival city's forecast is also asked
            // for that day.
            ForecastListReq.CityAndDayListBean leaveCity = new ForecastListReq.CityAndDayListBean();
            leaveCity.city = mDepartCity;
            leaveCity.day = departDate;
            cityAndDayList.add(leaveCity);

            ForecastListReq.CityAndDayListBean arriveCity = new ForecastListReq.CityAndDayListBean();
            arriveCity.city = mArriveCity;
            arriveCity.day = departDate;
            cityAndDayList.add(arriveCity);
            forecastListReq.cityAndDayList = cityAndDayList;

            return forecastListReq;
        }
        return null;
    }
}
