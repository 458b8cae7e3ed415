/*
 * Static helpers that build explicit intents for the order-fill, passenger-choice, login and web
 * view screens, attaching the extras those screens read. Three of them cast the given Context to
 * Activity and start for a result (fixed codes 11 and 10, or the caller's code), so they need an
 * Activity, while the web view helpers call plain startActivity on any Context.
 */
package com.velralio.flight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velralio.activity.others.LoginActivity;
import com.velralio.flight.activity.global.GlobalChoosePassengerActivity;
import com.velralio.flight.activity.global.GlobalFlightOrderFillinActivity;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.response.FlightInfoDashboardTip;
import com.velralio.flight.web.WebViewActivity;

import java.util.ArrayList;

/**
 * Intent跳转公用类
 */
public class IntentUtils {

    public static void gotoOrderFillActivity(Context context, FlightGlobalOrderInfo passengerInfo,
                                                ArrayList<FlightInfoDashboardTip> tipList) {
        Intent intent;
        intent = new Intent(context, GlobalFlightOrderFillinActivity.class);
        intent.putExtra("flightGlobalOrderInfo", passengerInfo);

        // The "book2" extra is added only for a non-null list, so the order screen finds no such
        // extra rather than a null one.
        if (tipList != null) {
            intent.putExtra("book2", tipList);
        }

        ((Activity) context).startActivityForResult(intent, 11);
    }

    public static void goToGlobalChoosePassengerPager(Context activity, FlightGlobalOrderInfo flightGlobalOrderInfo) {
        Intent chooseIntent = new Intent(activity, GlobalChoosePassengerActivity.class);
        chooseIntent.putExtra("flightGlobalOrderInfo", flightGlobalOrderInfo);
        ((Activity) activity).startActivityForResult(chooseIntent, 10);

    }

    /**
     * 去登陆页面
     */
    public static void goToLoginPager(Context activity, int comefrom, int requestCode) {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        // "comefrom" is passed through unchanged for the login screen to read.
        loginIntent.putExtra("comefrom", comefrom);
        ((Activity) activity).startActivityForResult(loginIntent, requestCode);
    }

    public static void goToWebView(Context from, String url, String title) {
        // Same as the four-argument form with isFromMain false.
        goToWebView(from, url, title, false);
    }

    public static void goToWebView(Context from, String url, String title, boolean isFromMain) {
        Intent it = new Intent(from, WebViewActivity.class);
        it.putExtra("url", url);
        it.putExtra("title", title);
        it.putExtra("isFromMain", isFromMain);
        from.startActivity(it);
    }


}
