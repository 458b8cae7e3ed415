/*
 * Holds global flight booking settings in one lazily created singleton: a cabin value, whether the
 * user chose a child, and the traveler list, all public mutable fields.
 */
package com.velralio.flight.manager;

import android.content.Context;

import com.velralio.flight.entity.global.request.TravelersInfo;

import java.util.List;

public class GlobalFlightConfigManager {
    private volatile static GlobalFlightConfigManager INSTANCE;
    public String iFlightCabinExt;
    /**
     * true:用户选择了儿童 false:用户没有选择儿童
     */
    public boolean mIsSelectChild = false;

    public List<TravelersInfo> travellerInfos;

    private GlobalFlightConfigManager(Context context) {

    }

    /**
     * Synchronizing the whole method prevents duplicate creation; the context is unused.
     */
    public static synchronized GlobalFlightConfigManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new GlobalFlightConfigManager(context);
        }
        return INSTANCE;
    }
}
