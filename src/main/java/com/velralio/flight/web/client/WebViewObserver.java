/*
 * Callbacks that WebViewClientImpl forwards to each registered observer for page start, page
 * finish and "app=" jumps.
 */
package com.velralio.flight.web.client;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewObserver {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onJump(String url);
}
