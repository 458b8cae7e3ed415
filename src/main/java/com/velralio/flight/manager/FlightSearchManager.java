/*
 * Keeps the user's flight search history in SharedPreferences as Gson JSON, through one
 * process-wide instance obtained with getInstance. Two separate stores exist: a list of up to five
 * recent SearchedStation entries, cached in memory and loaded lazily from preferences, and one
 * "latest" station kept per station type (0 for domestic, any other value for international).
 * Saving to the list deduplicates, stamps, sorts and trims before writing back, and readers always
 * get a new list so callers cannot change the cached one. Helpers also swap a station's departure
 * and arrival fields in place and fill in three-letter codes from a city list.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.CityInfo;
import com.velralio.flight.entity.SearchedStation;
import com.velralio.flight.utils.PreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class FlightSearchManager extends BaseManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile FlightSearchManager INSTANCE;

    private static final String SEARCH_STATIONS_JSON = "search_station_json";

    private static final int MAX_HISTORY_RECORDS = 5;

    /**
     * In-memory copy of the history list; empty means not loaded yet, which is why both readers
     * reload from preferences when it is empty.
     */
    private ArrayList<SearchedStation> mSearchedStations = new ArrayList<>();

    private static final String LATEST_SEARCH_STATION_HOME_JSON = "latest_search_station_home_json";
    private static final String LATEST_SEARCH_STATION_GLOBAL_JSON = "latest_search_station_global_json";

    private FlightSearchManager(Context context) {
        super(context);
    }

    public static FlightSearchManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FlightSearchManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FlightSearchManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * An entry equal to the new one is removed first, then a clone stamped with the current time
     * is added, the list is sorted and anything past five entries is dropped from the end. For
     * example, with five stored entries and a new distinct one, the list grows to six and the
     * entry that sorts last is removed before the JSON is written.
     */
    public ArrayList<SearchedStation> saveHistorySearchedStation(SearchedStation searchedStation) {
        if (searchedStation == null) {
            throw new IllegalArgumentException("searchedStation should not be null");
        }
        if (mSearchedStations.isEmpty()) {
            ArrayList<SearchedStation> sss = _getHistorySearchedStation();
            if (sss != null && !sss.isEmpty()) {
                mSearchedStations.addAll(sss);
            }
        }
        filterRepeatItems(searchedStation, mSearchedStations);
        // Cloning keeps later changes to the caller's object out of the stored history.
        final SearchedStation ss = searchedStation.clone();
        ss.setSearchedTime(System.currentTimeMillis());
        mSearchedStations.add(ss);
        Collections.sort(mSearchedStations);
        while (mSearchedStations.size() > MAX_HISTORY_RECORDS) {
            mSearchedStations.remove(mSearchedStations.size() - 1);
        }
        PreferencesUtil.setStringByName(mContext, SEARCH_STATIONS_JSON, new Gson().toJson(mSearchedStations));
        // A new list is returned, holding the same element objects as the cache.
        return new ArrayList<>(mSearchedStations);
    }

    public ArrayList<SearchedStation> getHistorySearchedStation() {
        if (mSearchedStations.isEmpty()) {
            ArrayList<SearchedStation> sss = _getHistorySearchedStation();
            if (sss != null && !sss.isEmpty()) {
                mSearchedStations.addAll(sss);
            }
        }
        return new ArrayList<>(mSearchedStations);
    }

    /**
     * Returns null when nothing is stored or when the JSON cannot be parsed; the parse exception
     * is swallowed so a corrupt value behaves like empty history.
     */
    private ArrayList<SearchedStation> _getHistorySearchedStation() {
        ArrayList<SearchedStation> searchedStations = null;
        String json = PreferencesUtil.getStringByName(mContext, SEARCH_STATIONS_JSON, null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            try {
                Type type = new TypeToken<ArrayList<SearchedStation>>() {
                }.getType();
                searchedStations = gson.fromJson(json, type);
            } catch (Exception e) {
            }
        }
        return searchedStations;
    }

    /**
     * stationType 0-国内机票 1-国际/港澳机票
     */
    public SearchedStation getLatestHistorySearchedStation(int stationType) {
        String saveKey;
        // Only 0 selects the domestic key; every other value falls through to the international
        // one.
        if (stationType == 0) {
            saveKey = LATEST_SEARCH_STATION_HOME_JSON;
        } else {
            saveKey = LATEST_SEARCH_STATION_GLOBAL_JSON;
        }
        String json = PreferencesUtil.getStringByName(mContext, saveKey, null);
        Gson gson = new Gson();

        SearchedStation searchedStation;
        // With nothing stored, the type's default station is created, persisted and returned, so
        // later calls read it back from preferences.
        if (TextUtils.isEmpty(json)) {
            if (stationType == 0) {
                searchedStation = new SearchedStation.DefaultSearchedStationHome();
            } else {
                searchedStation = new SearchedStation.DefaultSearchedStationGlobal();
            }
            PreferencesUtil.setStringByName(mContext, saveKey, gson.toJson(searchedStation));
        } else {
            searchedStation = null;
            try {
                searchedStation = gson.fromJson(json, SearchedStation.class);
            } catch (Exception e) {
            }
            // On unparseable or null JSON the key is blanked and the method calls itself, so the
            // second pass takes the empty branch and stores and returns the default station.
            if (searchedStation == null) {
                PreferencesUtil.setStringByName(mContext, saveKey, "");
                searchedStation = getLatestHistorySearchedStation(stationType);
            }
        }
        return searchedStation;
    }

    /**
     * stationType 0-国内机票 1-国际/港澳机票
     */
    public void saveLatestHistorySearchedStation(SearchedStation searchedStation) {
        if (searchedStation == null) {
            throw new IllegalArgumentException("the params should not be null");
        }
        String saveKey;
        if (searchedStation.getStationType() == 0) {
            saveKey = LATEST_SEARCH_STATION_HOME_JSON;
        } else {
            saveKey = LATEST_SEARCH_STATION_GLOBAL_JSON;
        }
        Gson gson = new Gson();
        PreferencesUtil.setStringByName(mContext, saveKey, gson.toJson(searchedStation));
    }

    /**
     * Mutates the given station in place; calling it twice restores the original values.
     */
    public void swapStation(SearchedStation searchedStation) {
        //swap start and arrived station name
        String stationTemp = searchedStation.getStartStation();
        String stationShortNameTemp = searchedStation.getStartStationShortName();
        searchedStation.setStartStation(searchedStation.getArrivedStation());
        searchedStation.setStartStationShortName(searchedStation.getArrivedStationShortName());
        searchedStation.setArrivedStation(stationTemp);
        searchedStation.setArrivedStationShortName(stationShortNameTemp);

        //swap start and arrived three letter
        String codeTemp = searchedStation.getStartStationCode();
        searchedStation.setStartStationCode(searchedStation.getArrivedStationCode());
        searchedStation.setArrivedStationCode(codeTemp);

        //swap start and arrived airport code
        String airCodeTemp = searchedStation.getDepAirportCode();
        searchedStation.setDepAirportCode(searchedStation.getArrAirportCode());
        searchedStation.setArrAirportCode(airCodeTemp);

        //涉及境内外转换
        int typeTemp = searchedStation.getFlight_Demostic_Global_Type_dep();
        searchedStation.setFlight_Demostic_Global_Type_dep(searchedStation.getFlight_Demostic_Global_Type_arr());
        searchedStation.setFlight_Demostic_Global_Type_arr(typeTemp);
    }

    /**
     * Removes every entry equal to the given one, not just the first, using the iterator's remove
     * so the list can be changed during the loop.
     */
    private void filterRepeatItems(SearchedStation searchedStation, ArrayList<SearchedStation> searchedStations) {
        final Iterator<SearchedStation> iterator = searchedStations.iterator();
        while (iterator.hasNext()) {
            SearchedStation ss = iterator.next();
            if (searchedStation.equals(ss)) {
                iterator.remove();
            }
        }
    }

    /**
     * Clears all three preference keys and the in-memory list, so the next read of the latest
     * station writes a fresh default if the cleared value reads back empty.
     */
    public void clearHistorySearchedStation() {
        PreferencesUtil.setStringByName(mContext, SEARCH_STATIONS_JSON, null);
        PreferencesUtil.setStringByName(mContext, LATEST_SEARCH_STATION_HOME_JSON, null);
        PreferencesUtil.setStringByName(mContext, LATEST_SEARCH_STATION_GLOBAL_JSON, null);
        mSearchedStations.clear();
    }

    /**
     * Leaves the station unchanged for a null or empty list or when no city name matches; if
     * several cities share the name, the last match in the list sets the code.
     */
    public void updateStartThreeLetters(ArrayList<CityInfo> cityInfos, SearchedStation searchedStation) {
        if (cityInfos != null && !cityInfos.isEmpty()) {
            for (CityInfo cityInfo : cityInfos) {
                if (cityInfo != null && cityInfo.getName().equals(searchedStation.getStartStation())) {
                    searchedStation.setStartStationCode(cityInfo.getThreeLetter());
                }
            }
        }
    }

    public void updateArriveThreeLetters(ArrayList<CityInfo> cityInfos, SearchedStation searchedStation) {
        if (cityInfos != null && !cityInfos.isEmpty()) {
            for (CityInfo cityInfo : cityInfos) {
                if (cityInfo != null && cityInfo.getName().equals(searchedStation.getArrivedStation())) {
                    searchedStation.setArrivedStationCode(cityInfo.getThreeLetter());
                }
            }
        }
    }
}
