package com.velralio.flight.utils;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds the JSON bodies of the old-style requests.
 */
public class JSONInterfaceManager {

    /**
     * A body holding the public parameters every old-style request carries: "Header" with the
     * device id, the app version, the client type and the OS version.
     */
    public static JSONObject buildPublicJSON(Context context) {
        JSONObject header = new JSONObject();
        header.put("DeviceId", Utils.getDeviceID(context));
        header.put("Version", Utils.getVersion(context));
        header.put("ClientType", "android");
        header.put("OsVersion", Build.VERSION.RELEASE);
        JSONObject json = new JSONObject();
        json.put("Header", header);
        return json;
    }
}
