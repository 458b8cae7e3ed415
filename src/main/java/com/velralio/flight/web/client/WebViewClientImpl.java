/*
 * Routes the URLs a WebView tries to load. Phone links, Alipay back signals, hotel list links and
 * "app=" jumps are handled natively. Page-start, page-finish and jump events go to the registered
 * WebViewObserver instances in the order they were registered. registerWebViewObserver and
 * unregisterWebViewObserver keep that list free of duplicates and unknown entries. An Alipay back
 * signal makes each observer that is a BaseActivity set RESULT_OK and go back.
 */
package com.velralio.flight.web.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.ActivityConfig;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.flight.utils.CalendarUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.payment.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * web视图的客户端类。
 */
public class WebViewClientImpl extends WebViewClient {
    private Context mContext;
    private WebView mWebview;
    /**
     * Registration order decides callback order, and each entry is unique because duplicate
     * registration throws.
     */
    private ArrayList<WebViewObserver> mObservers = new ArrayList<>();

    public WebViewClientImpl(Context context, WebView webview) {
        this.mContext = context;
        this.mWebview = webview;
    }

    /**
     * 注册WEBVIEW事件观察者
     *
     * @param observer
     */
    public void registerWebViewObserver(WebViewObserver observer) {
        // Throws rather than ignoring a second registration, so one observer is never called twice
        // for the same event.
        if (mObservers.contains(observer)) {
            throw new IllegalStateException("The observer has been registed yet");
        }
        mObservers.add(observer);
    }

    /**
     * 取消注册WEBVIEW事件观察者
     *
     * @param observer
     */
    public void unregisterWebViewObserver(WebViewObserver observer) {
        // Throws IllegalStateException for an observer that was never registered or was already
        // removed.
        if (!mObservers.contains(observer)) {
            throw new IllegalStateException("The observer is not registed before");
        }
        mObservers.remove(observer);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true tells the WebView the URL is handled here and must not be loaded; branches set
        // false to let the WebView load it.
        boolean result = true;
        if (url.startsWith("tel:") && mContext != null) {
            // 拨打电话
            if (!IConfig.getAutoTestOn()) {
                // Skipped when automated testing is on, but the URL is still consumed because
                // result stays true.
                Utils.callServerPhone(mContext, url.replace("tel:", ""));
            }
        } else if (!TextUtils.isEmpty(url) && url.startsWith("alipay:back")) {
            // 点击支付宝返回按钮
            if (!mObservers.isEmpty()) {
                // With no observers the signal is simply swallowed.
                setResultAndBack();
            }
        } else if (!TextUtils.isEmpty(url) && url.startsWith("http://m.velralio.com/hotel/detail/")) {
            // 酒店详情页交给WebView自行加载
            result = false;
        } else if (!TextUtils.isEmpty(url) && url.startsWith("app=hotellist")) {
            // 酒店列表：解析城市参数
            try {
                // If decoding fails, parsing continues on the undecoded url.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String cityid = "";
            // Example: app=hotellist?cityname=Beijing&x=1 splits into cityname=Beijing and x=1, so
            // cityid becomes Beijing. Without a ? the whole string is split, and if several parts
            // contain cityname the last one wins.
            String[] tmp1s = url.substring(url.indexOf("?") + 1).split("&");
            for (String tmp1 : tmp1s) {
                if (tmp1.contains("cityname")) {
                    cityid = tmp1.substring(tmp1.indexOf("=") + 1);
                }
            }
            // With no city the WebView loads the URL itself.
            if (Utils.isEmptyString(cityid)) {
                result = false;
            } else {
                try {
                    Intent intent = Mantis.getPluginIntent(mContext, ActivityConfig.HotelListActivity.getPackageName(), ActivityConfig.HotelListActivity.getAction());
                    HotelSearchParam searchParam = new HotelSearchParam();
                    searchParam.CityName = cityid;
                    // Requires mContext to be an Activity, otherwise the cast throws
                    // ClassCastException.
                    searchParam.CityID = Utils.retriveCityId((Activity) mContext, cityid);
                    searchParam.CheckInDate = CalendarUtils.getCalendarInstance();
                    // Check-out is a clone of check-in moved one day on, giving a one-night stay
                    // without the two dates sharing one Calendar.
                    searchParam.CheckOutDate = (Calendar) searchParam.CheckInDate.clone();
                    searchParam.CheckOutDate.add(Calendar.DAY_OF_YEAR, 1);
                    intent.putExtra("search_type", 0);
                    intent.putExtra("HotelSearchParam", JSON.toJSONString(searchParam));
                    mContext.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (url.contains("app=")) {
            // 交给观察者处理跳转
            if (!mObservers.isEmpty()) {
                // Reached only for app= URLs that are not hotellist ones, because that prefix is
                // tested first; the URL is consumed even when no observer is registered.
                for (WebViewObserver observer : mObservers) {
                    observer.onJump(url);
                }
            }
        } else if (url.contains("testapp")) {
        // 微信支付  JS调原生
            mWebview.loadUrl("javascript:WxCall()");
        }else {
            // Other URLs are consumed only if all four image callback keys are present or the URL
            // is an openwith link; otherwise false lets the WebView load them.
            result = (url.contains("imgUrl")&&url.contains("imgWidth")&&url.contains("imgHeight")&&url.contains("callback")) ||
                url.contains("elong://h5.app/openwith?r=");
        }
        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (!mObservers.isEmpty()) {
            // An alipay:back URL triggers the return here as well, and observers then get no
            // onPageStarted for it.
            if (!TextUtils.isEmpty(url) && url.startsWith("alipay:back")) {
                // 点击支付宝返回按钮
                setResultAndBack();
            } else {
                for (WebViewObserver observer : mObservers) {
                    observer.onPageStarted(view, url, favicon);
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mObservers.isEmpty()) {
            for (WebViewObserver observer : mObservers) {
                observer.onPageFinished(view, url);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Cancels the load on every certificate error instead of proceeding.
        handler.cancel();
    }

    /**
     * Observers that are not BaseActivity instances are skipped.
     */
    private void setResultAndBack() {
        for (WebViewObserver observer : mObservers) {
            if (observer instanceof BaseActivity) {
                ((BaseActivity) observer).setResult(Activity.RESULT_OK);
                ((BaseActivity) observer).back();
            }
        }
    }
}
