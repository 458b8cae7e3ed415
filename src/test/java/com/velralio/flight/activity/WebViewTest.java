package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.velralio.flight.ScreenTest;
import com.velralio.flight.web.WebViewActivity;
import com.velralio.flight.web.interfaces.HybridJsInteractionImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page shows its url (or the insurance claim url the server gives) and offers the JS bridge. */
public class WebViewTest extends ScreenTest {

    /** As IntentUtils.goToWebView builds it: the page loads the url under its title; the bridge's closeH5Page closes it. */
    @Test
    public void showsUrlAndBridgeCloses() {
        WebViewActivity page = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/h5/notice").putExtra("title", "购票须知").putExtra("isFromMain", false));
        WebView web = find(page.getWindow().getDecorView(), WebView.class, w -> true);
        assertEquals("http://127.0.0.1/h5/notice", shadowOf(web).getLastLoadedUrl());
        assertTrue(text(page), text(page).contains("购票须知"));

        HybridJsInteractionImpl bridge = (HybridJsInteractionImpl) shadowOf(web).getJavascriptInterface("ElongApp");
        bridge.closeH5Page("cb");
        settle();
        assertTrue(page.isFinishing());
    }

    /** Signed in, the page gives the site the session token as a Secure cookie: sent over https only, never over http. */
    @Test
    public void signedInTokenCookieIsSecure() {
        signInUser();
        open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://127.0.0.1/h5/notice").putExtra("title", "购票须知"));
        String https = CookieManager.getInstance().getCookie("https://m.travelsite.example/");
        assertTrue(https, https.contains("SessionToken="));
        String http = CookieManager.getInstance().getCookie("http://m.travelsite.example/");
        assertFalse(http, http != null && http.contains("SessionToken="));
    }

    /** With insurance_id instead of a url, the page asks the server for the claim url and loads it. */
    @Test
    public void insuranceClaimUrlFromServer() {
        WebViewActivity page = open(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("insurance_id", "DLY01").putExtra("title", "理赔"));
        WebView web = find(page.getWindow().getDecorView(), WebView.class, w -> true);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1/h5/ins/delay", shadowOf(web).getLastLoadedUrl());
    }
}
