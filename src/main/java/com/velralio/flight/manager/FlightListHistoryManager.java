/*
 * Keeps a short history of flight-list searches, cached in memory and stored in preferences as a
 * Gson JSON array, plus two helpers for the search date. The history reader and
 * addFlightListHistoryEntity both fill the shared mEntities cache from preferences when it is
 * empty, so either may be called first. Adding an entry removes equal entries, sorts by the
 * entity's own ordering, trims the list to MAX_HISTORY_RECORDS and rewrites the whole stored list.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.FlightListHistoryEntity;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.PreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public class FlightListHistoryManager extends BaseManager {
    /**
     * Limit applied after sorting: entries past the sixth in sort order are dropped.
     */
    private static final int MAX_HISTORY_RECORDS = 6;
    /**
     * Preferences key of the stored JSON; changing this string would leave already saved history
     * unread.
     */
    private static final String FLIGHT_LIST_HISTORY_ENTITY_JSON = "flight_list_hsitory_entity_json";

    /**
     * 全局单例
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile FlightListHistoryManager INSTANCE;

    /**
     * Cached history; an empty list triggers a reload from preferences, so it reloads on every
     * call while nothing is stored.
     */
    private ArrayList<FlightListHistoryEntity> mEntities = new ArrayList<>();

    private FlightListHistoryManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking on the volatile field; only the context passed on the first call is
     * used.
     */
    public static FlightListHistoryManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FlightListHistoryManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FlightListHistoryManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 判断所选日期是否比今天还早
     *
     * @return true or false
     */
    public boolean isBeforeToday(String selectDate) {
        // Null, empty or unparseable dates all return true, so they are treated as before today.
        if (!TextUtils.isEmpty(selectDate)) {
            Calendar selectCalendar = Calendar.getInstance();
            Calendar todayCalendar = DateTimeUtils.getCurrentDateTime();
            try {
                SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                selectCalendar.setTime(defaultFormat.parse(selectDate));
            } catch (Exception e) {
                return true;
            }
            return DateTimeUtils.compareCalendar(selectCalendar, todayCalendar) < 0;
        }
        return true;
    }

    /**
     * 获取日期
     */
    public String getDateStr(String selectDate) {
        try {
            SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // The parsed date is handed on as epoch milliseconds in string form; any failure, null
            // input included, returns an empty string.
            String timeStr = String.valueOf(defaultFormat.parse(selectDate).getTime());
            return DateTimeUtils.monthDayAndWeekAll(timeStr);
        } catch (Exception e) {
            return "";
        }
    }

    public ArrayList<FlightListHistoryEntity> getFlightListHistoryEntities() {
        if (mEntities.isEmpty()) {
            ArrayList<FlightListHistoryEntity> entities = _getFlightListHistoryEntities();
            if (entities != null && !entities.isEmpty()) {
                mEntities.addAll(entities);
            }
        }
        // Returns a copy, so callers cannot change the cache, and it leaves out the first entry in
        // sort order; with one stored entry the result is empty.
        ArrayList<FlightListHistoryEntity> result = new ArrayList<>(mEntities);
        if (!result.isEmpty()) {
            result.remove(0);
        }
        return result;
    }

    private ArrayList<FlightListHistoryEntity> _getFlightListHistoryEntities() {
        String flightListHistoryEntitiesStr = PreferencesUtil.getStringByName(mContext,
                FLIGHT_LIST_HISTORY_ENTITY_JSON, "");
        ArrayList<FlightListHistoryEntity> entities = null;
        if (!TextUtils.isEmpty(flightListHistoryEntitiesStr)) {
            Gson gson = new Gson();
            try {
                Type type = new TypeToken<ArrayList<FlightListHistoryEntity>>() {
                }.getType();
                // Malformed JSON is swallowed and leaves entities null, so callers see no history.
                entities = gson.fromJson(flightListHistoryEntitiesStr, type);
            } catch (Exception ignored) {
            }
            if (entities != null && !entities.isEmpty()) {
                Collections.sort(entities);
            }
        }
        return entities;
    }

    public void addFlightListHistoryEntity(FlightListHistoryEntity entity) {
        // Entries missing any station name, code or start date are dropped without being stored.
        if (entity == null || TextUtils.isEmpty(entity.startStationName) || TextUtils.isEmpty(entity.arriveStationName)
                || TextUtils.isEmpty(entity.startDate) || TextUtils.isEmpty(entity.startStationThreeLatter)
                || TextUtils.isEmpty(entity.arriveStationThreeLatter)) {
            return;
        }
        // Timestamp of this search, set before the entity is compared and sorted.
        entity.searchedTime = System.currentTimeMillis();
        if (mEntities.isEmpty()) {
            ArrayList<FlightListHistoryEntity> entities = _getFlightListHistoryEntities();
            if (entities != null && !entities.isEmpty()) {
                mEntities.addAll(entities);
            }
        }
        if (mEntities.isEmpty()) {
            mEntities.add(entity);
        } else {
            Iterator<FlightListHistoryEntity> iterator = mEntities.iterator();
            while (iterator.hasNext()) {
                FlightListHistoryEntity next = iterator.next();
                // Removes every entry equal to the new one, so a repeated search replaces its old
                // record instead of adding a second one.
                if (next.equals(entity)) {
                    iterator.remove();
                }
            }
            mEntities.add(entity);
            Collections.sort(mEntities);
            // With six stored entries and a new distinct one the list holds seven, so the last one
            // in sort order is removed; a repeated search stays at six.
            while (mEntities.size() > MAX_HISTORY_RECORDS) {
                mEntities.remove(mEntities.size() - 1);
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(mEntities);
        // The whole list is written each time, so the stored JSON always matches the cache.
        PreferencesUtil.setStringByName(mContext, FLIGHT_LIST_HISTORY_ENTITY_JSON, json);
    }
}
