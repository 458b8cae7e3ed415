package com.velralio.flight.web.client;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * The chrome client of the module's web view: pages may ask for the location (the geolocation
 * database is set up by WebViewActivity), which is granted.
 */
public class WebChromeClientImpl extends WebChromeClient {

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
