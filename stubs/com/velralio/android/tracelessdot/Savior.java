// Stand-in for the host's traceless analytics SDK: records nothing (analytics is not rebuilt).
package com.velralio.android.tracelessdot;

import com.velralio.android.tracelessdot.entity.Business;

public class Savior {
    private static final Savior INSTANCE = new Savior();

    public static Savior getInstance() {
        return INSTANCE;
    }

    public void recordShowEvent(Business business, String page, int event) {
    }

    public void recordClickEvent(Business business, String page, String spot, int event) {
    }
}
