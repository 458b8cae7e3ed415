/*
 * Keeps the flight city picker's data: it cleans and groups city lists under letter headers, keeps
 * a recent-city history, and finds the city matching the device location. The history lives in the
 * in-memory `cityItems` list and is stored as Gson JSON in preferences under
 * `PREFERENCES_CITY_HISTORY`. `getHistoryCityItems` loads it, `saveHistoryCityItems` rewrites it,
 * and the two combine methods mark a selection and put the location city at the front. The combine
 * methods read `locationCityItems`, which `getLocationCityItem` sets, so they should run after it
 * and after the history is loaded.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.CityInfo;
import com.velralio.flight.entity.CityItem;
import com.velralio.flight.utils.PreferencesUtil;
import com.velralio.flight.utils.StringUtils;
import com.velralio.utils.BDLocationManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CitySelectManager extends BaseManager {

    private static final String PREFERENCES_CITY_HISTORY = "city_history_new";
    @SuppressLint("StaticFieldLeak")
    private static volatile CitySelectManager INSTANCE = null;
    /**
     * Recent cities, null until loaded or first saved; the combine methods change and return this
     * same list instance.
     */
    private ArrayList<CityItem> cityItems;
    /**
     * Result of the last `getLocationCityItem` call that had a non-empty location name; null if
     * none matched.
     */
    private CityItem locationCityItems; // 定位的城市

    /**
     * Double-checked locking on the volatile field creates one instance; the context from the
     * first call is the one kept.
     */
    public static CitySelectManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CitySelectManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CitySelectManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private CitySelectManager(Context context) {
        super(context);
        mContext = context;
    }

    //过滤无效城市信息
    public void filterInvalidCityInfo(List<CityInfo> cityInfos) {
        // Removes in place through the iterator; a null or empty list is left as is.
        if (null == cityInfos || cityInfos.isEmpty()) return;

        Iterator<CityInfo> iterator = cityInfos.iterator();
        while (iterator.hasNext()) {
            CityInfo cityInfo = iterator.next();
            // Placeholder headers are dropped here too, so a list that was already processed can
            // be passed again without doubling its headers.
            if (cityInfo == null //存在为空城市信息
                    || cityInfo.isPlaceHolder //占位城市信息
                    || TextUtils.isEmpty(cityInfo.getSimpleLetter()) //存在FirstLetter为空的城市
                    || TextUtils.isEmpty(cityInfo.getThreeLetter())//存在ThreeLetter为空的城市
                    || TextUtils.isEmpty(cityInfo.getName())) { //存在Name为空的城市
                iterator.remove();
            }
        }
    }

    /**
     * Filters, sorts, then rebuilds the list with a placeholder header before each run of cities
     * sharing a first letter.
     */
    public void processCityInfos(ArrayList<CityInfo> cityInfos) {
        filterInvalidCityInfo(cityInfos);

        if (null == cityInfos || cityInfos.isEmpty()) return;
        // Grouping relies on `CityInfo`'s own ordering keeping cities with the same first letter
        // next to each other.
        Collections.sort(cityInfos);

        //插入占位 A-L-W  等
        ArrayList<CityInfo> tempCityInfos = new ArrayList<>();
        for (CityInfo cityInfo : cityInfos) {
            // Safe because filtering has already removed cities with an empty simple letter.
            String simpleLetter = cityInfo.getSimpleLetter().substring(0, 1);
            // Example: sorted simple letters "bj", "bt", "sh" become [B header, bj, bt, S header,
            // sh]; the match ignores case, so "a" and "A" share one header.
            if (tempCityInfos.isEmpty() || !tempCityInfos.get(tempCityInfos.size() - 1).getSimpleLetter().substring(0, 1).equalsIgnoreCase(simpleLetter)) {
                CityInfo c = new CityInfo();
                c.isPlaceHolder = true;
                c.firstLatter = simpleLetter.toUpperCase();
                // The header copies the full simple letter so that the comparison above also works
                // when the header is the last element.
                c.setSimpleLetter(cityInfo.getSimpleLetter());
                tempCityInfos.add(c);
            }
            tempCityInfos.add(cityInfo);
        }
        // Replaces the contents in place so the caller's own list reference holds the result.
        cityInfos.clear();
        cityInfos.addAll(tempCityInfos);
    }

    /**
     * Loads lazily once; later calls return the cached list, including any changes made to it
     * since.
     */
    public ArrayList<CityItem> getHistoryCityItems() {
        if (this.cityItems != null) {
            return this.cityItems;
        } else {
            this.cityItems = new ArrayList<>();
            String historyCityStr = PreferencesUtil.getStringByName(mContext, PREFERENCES_CITY_HISTORY, "");
            if (!TextUtils.isEmpty(historyCityStr)) {
                // On a parse failure the empty list set above is kept.
                try {
                    this.cityItems = new Gson().fromJson(historyCityStr, new TypeToken<ArrayList<CityItem>>() {
                    }.getType());
                } catch (Exception ignore) {
                    // 解析失败时返回空列表
                }
            }
            return this.cityItems;
        }
    }

    /**
     * Puts `cityItem` first, then keeps earlier entries in order, skipping any equal to it, and
     * persists the result. It works on the in-memory list, so the stored history must be loaded
     * first.
     */
    public void saveHistoryCityItems(CityItem cityItem) {
        ArrayList<CityItem> tempCityItems = new ArrayList<>();
        cityItem.cityMode = 0;
        cityItem.isSelected = false;
        tempCityItems.add(cityItem);

        if (cityItems == null) {
            cityItems = new ArrayList<>();
        }

        int i = 0, size = cityItems.size();
        // `i` counts only the entries kept, so at most 11 earlier cities follow the new one. With
        // 12 entries stored, saving a new city keeps 11 of them and the list stays at 12.
        for (int k = 0; i < 11 && k < size; k++) {
            CityItem originCityItem = cityItems.get(k);
            originCityItem.cityMode = 0;
            originCityItem.isSelected = false;
            // Duplicates are detected by comparing `toString()` output, not by identity.
            if (!cityItem.toString().equals(originCityItem.toString())) {
                tempCityItems.add(originCityItem);
                i++;
            }
        }
        cityItems.clear();
        cityItems.addAll(tempCityItems);
        // The whole list is written back, replacing the stored JSON.
        PreferencesUtil.setStringByName(mContext, PREFERENCES_CITY_HISTORY, new Gson().toJson(cityItems));
    }


    /**
     * Matches the located city name against the domestic list, then the global list, and builds a
     * `CityItem` with `cityMode` 1 that is marked 2 for domestic or 3 for global.
     */
    public CityItem getLocationCityItem(ArrayList<CityInfo> demosticCityList, ArrayList<CityInfo> globalCityList) {
        String localCtiyName = BDLocationManager.getInstance().getCityName();
        CityItem cityItemLocation = null;
        if (StringUtils.isNotEmpty(localCtiyName)) {
            // Every 市 character is removed, not only a trailing one, before an exact name
            // comparison.
            localCtiyName = localCtiyName.replace("市", "").trim();
            for (CityInfo cityinfo : demosticCityList) {
                if (localCtiyName.equals(cityinfo.getName())) {
                    cityItemLocation = new CityItem();
                    cityItemLocation.cityName = cityinfo.getName();
                    cityItemLocation.cityThreeCode = cityinfo.getThreeLetter();
                    cityItemLocation.demosticOrGlobal = 2;
                    cityItemLocation.cityMode = 1;
                    break;
                }
            }
            // This loop runs even after a domestic match, so a global city with the same name
            // replaces it.
            for (CityInfo cityinfo : globalCityList) {
                if (localCtiyName.equals(cityinfo.getName())) {
                    cityItemLocation = new CityItem();
                    cityItemLocation.cityName = cityinfo.getName();
                    cityItemLocation.cityThreeCode = cityinfo.getThreeLetter();
                    cityItemLocation.demosticOrGlobal = 3;
                    cityItemLocation.cityMode = 1;
                    break;
                }
            }
            // Set only when a location name exists; with no match it becomes null, and an empty
            // name leaves the previous value unchanged.
            locationCityItems = cityItemLocation;
            return cityItemLocation;
        }
        return cityItemLocation;
    }


    /**
     * Marks history entries whose three-letter code equals `selectedThreeLetter`, drops any entry
     * equal to the location city, and prepends the location city. `cityItems` must already be
     * non-null.
     */
    public ArrayList<CityItem> combineLocationAndHistory(String selectedThreeLetter) {
        Iterator<CityItem> iterator = cityItems.iterator();

        while (iterator.hasNext()) {
            CityItem historyCityItem = iterator.next();
            historyCityItem.isSelected = historyCityItem.cityThreeCode.equals(selectedThreeLetter);
            // Removing the match here keeps repeated calls from stacking the location city,
            // because it was prepended to this same list on an earlier call.
            if (locationCityItems != null && historyCityItem.toString().equals(locationCityItems.toString())) {
                iterator.remove();
            }
        }

        if (locationCityItems != null) {
            locationCityItems.isSelected = locationCityItems.cityThreeCode.equals(selectedThreeLetter);
            cityItems.add(0, locationCityItems);
        }
        return cityItems;
    }

    /**
     * Same as `combineLocationAndHistory`, but selection matches on city name or `ShortName`.
     */
    public ArrayList<CityItem> combineLocationAndHistoryFindByCityName(String selectName) {
        Iterator<CityItem> iterator = cityItems.iterator();

        while (iterator.hasNext()) {
            CityItem historyCityItem = iterator.next();
            String shortNameTemp = historyCityItem.ShortName;
            if (shortNameTemp == null) {
                shortNameTemp = "";
            }

            // A null `ShortName` is treated as empty, so only the full name can match; the
            // location city is matched on full name only.
            historyCityItem.isSelected =
                    historyCityItem.cityName.equals(selectName)
                            || shortNameTemp.equals(selectName);
            if (locationCityItems != null && historyCityItem.toString().equals(locationCityItems.toString())) {
                iterator.remove();
            }
        }
        if (locationCityItems != null) {
            locationCityItems.isSelected = locationCityItems.cityName.equals(selectName);
            cityItems.add(0, locationCityItems);
        }
        return cityItems;
    }

}
