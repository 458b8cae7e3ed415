/*
 * Bridges calls from a WebView page's JavaScript to native app actions. Each @JavascriptInterface
 * method moves from the WebView's bridge thread onto the Activity UI thread with runOnUiThread.
 * Most of them then hand off to one MyElongJsInteraction, which the constructor builds over the
 * same Activity and WebView. appPage instead parses a JSON action and opens native screens.
 * Results from native screens (payment, contacts, login) are posted to the WebView's queue before
 * they reach that delegate, and appPage failures go back to the page through callbackJs as a
 * serialized error object.
 */
package com.velralio.flight.web.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.web.MyElongJsInteraction;
import com.velralio.flight.activity.FlightListActivity;
import com.velralio.flight.activity.FlightsSearchActivity;
import com.velralio.flight.entity.AppToJsResult;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.ToastUtils;

import paymentimpl.FlightsPaymentCounterImpl;

public class HybridJsInteractionImpl implements HyBridJsInteraction {
    protected Activity mActivity;
    protected MyElongJsInteraction mInteraction;
    protected WebView mWebView;
    /**
     * Set through setFromMain and read only in the index/flight branch of _appPage, where true
     * skips starting FlightsSearchActivity before the Activity finishes.
     */
    protected boolean isFromMain;

    public HybridJsInteractionImpl(Activity activity, WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.mInteraction = new MyElongJsInteraction(mActivity, webView);
    }

    public void setFromMain(boolean fromMain) {
        isFromMain = fromMain;
    }

    @Override
    @JavascriptInterface
    public void accountLogin(final String callback) {
        // JavaScript interface methods are invoked on a WebView background thread, so the delegate
        // call is queued onto the UI thread instead.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.accountLogin(callback);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void accountLogin(final String callback, final String param) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty param drops the request: no login starts and the JavaScript callback is
                // never invoked.
                if (TextUtils.isEmpty(param)) {
                    return;
                }
                boolean isOrderFillin = false;
                // A parse failure, a non-object value or a missing key leaves isOrderFillin false;
                // for example {"isOrderFillin":true} passes true, while {} passes false.
                try {
                    isOrderFillin = ((JSONObject) JSONObject.parse(param)).getBooleanValue("isOrderFillin");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mInteraction.accountLogin(callback, isOrderFillin);
            }
        });
    }

    /**
     * 获取经纬度
     *
     * @param callback js方法
     */
    @Override
    @JavascriptInterface
    public void locationGet(final String callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.locationGet(callback);
            }
        });
    }

    /**
     * 获取账户信息
     *
     * @param callback js方法
     */
    @Override
    @JavascriptInterface
    public void accountGet(final String callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.accountGet(callback);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void closeH5Page(final String callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.closeH5Page(callback);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void pay(final String callback, final String payUrl) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Registers FlightsPaymentCounterImpl under key 2 before handing off to the
                    // delegate's pay. An exception from either call is printed and swallowed, so
                    // the page gets no result from here.
                    MyElongJsInteraction.setPayActivity(2, FlightsPaymentCounterImpl.class.getCanonicalName());
                    mInteraction.pay(callback, payUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void getTelephone(final String callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInteraction.getTelephone(callback);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void appPage(final String callback, final String action) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _appPage(callback, action);
            }
        });
    }

    /**
     * 支付结果回调
     *
     * @param isSuccess 是否成功
     */
    @Override
    public final void onPayResult(final boolean isSuccess) {
        // Posting to the WebView runs the delegate on the thread that owns the view, whatever
        // thread calls this method.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mInteraction.onPayResult(isSuccess);
            }
        });
    }


    /**
     * 常旅客结果回调
     */
    @Override
    public final void onContractResult(final Intent cardCredentials) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mInteraction.onContractResult(cardCredentials);
            }
        });
    }

    @Override
    public final void onLoginResult() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mInteraction.onLoginResult();
            }
        });
    }


    /**
     * Sends a JSON string to a named JavaScript function. For example, callback cb with resultJson
     * {"error":1} builds javascript:cb('{"error":1}').
     */
    public void callbackJs(final String resultJson, final String callback) {

        String call = "javascript:" + callback + "('" + resultJson + "')";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(call, null);
        } else {
            // Below KitKat the delegate does the call instead, and it takes the arguments in
            // (callback, resultJson) order, the reverse of this method's parameters.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mInteraction.callbackJs(callback, resultJson);
                }
            });
        }
    }

    /**
     * Runs on the UI thread from appPage. An empty JSON action only shows a toast; nothing is sent
     * back to the page.
     */
    private void _appPage(final String callback, final String action) {
        if (StringUtils.isEmptyJSONString(action)) {
            ToastUtils.showToast(mActivity, "网络异常，请刷新后重试");
        } else {
            try {
                // A missing type gives null, and a String switch on null throws. That exception,
                // like a parse error, lands in the catch below and reports an unsupported page.
                String type = ((JSONObject) JSONObject.parse(action)).getString("type");
                switch (type) {
                    case "flight":
                    case "index":
                        //h5首页
                        /**此处判断出是哪个端*/
                        if ("pluginFlavor".equals("pluginFlavor")) {
                            //跳转动态本中的首页
                            Intent intent = new Intent();
                            // Local broadcast, in-process only, asking the home screen to show its
                            // search with business_type 2.
                            intent.setAction("com.velralio.android.home.broadcast.action.homesearch");
                            intent.putExtra("business_type", 2);
                            LocalBroadcastManager.getInstance(mActivity.getApplicationContext()).sendBroadcast(intent);
                        } else {
                            if (!isFromMain) {
                                Intent intent = new Intent(mActivity, FlightsSearchActivity.class);
                                mActivity.startActivity(intent);
                            }
                            // Closes the Activity hosting the web page whether or not a search
                            // screen was started first.
                            mActivity.finish();
                        }
                        return;
                    case "globalFlightList":
                    case "domesticFlightList":
                        //本地或者海外机票列表
                        goToFlightListPage(action);
                        return;
                    case "railway":
                    case "bus":
                        //火车、汽车页面不做处理
                        break;
                    default: //其他页面，回调不支持此功能
                        appPageErrorCall(callback);
                        break;
                }

            } catch (Exception e) {
                appPageErrorCall(callback);
            }

        }
    }

    /**
     * Serializes an AppToJsResult with error 1 and message "page type not support", sends it to
     * the page's callback, and shows the same toast used for an empty action.
     */
    private void appPageErrorCall(String callback) {
        AppToJsResult<Void> appToJsResult = new AppToJsResult<>();
        appToJsResult.setError(1);
        appToJsResult.setMsg("page type not support");
        callbackJs(JSON.toJSONString(appToJsResult), callback);
        ToastUtils.showToast(mActivity, "网络异常，请刷新后重试");
    }

    /**
     * 前往Flight列表页
     */
    private void goToFlightListPage(String data) {
        Intent i = new Intent(mActivity, FlightListActivity.class);
        i.putExtra("flightListData", data);
        mActivity.startActivity(i);
    }
}
