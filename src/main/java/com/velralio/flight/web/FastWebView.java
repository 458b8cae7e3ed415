package com.velralio.flight.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view of WebViewActivity: hardware-drawn and without scroll bars.
 */
public class FastWebView extends WebView {

    public FastWebView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }
}
