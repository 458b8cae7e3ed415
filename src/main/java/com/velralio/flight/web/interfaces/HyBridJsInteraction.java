/*
 * Declares the native methods that page JavaScript can call, each taking a callback argument. The
 * last three carry no @JavascriptInterface annotation, so they are not exposed to script. They act
 * as native hooks for pay, contact and login results.
 */
package com.velralio.flight.web.interfaces;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * Hybrid类型WebView的Js调用本地接口定义
 */
public interface HyBridJsInteraction {

    @JavascriptInterface
    void accountLogin(String callback);

    @JavascriptInterface
    void accountLogin(String callback, String param);

    @JavascriptInterface
    void locationGet(String callback);

    @JavascriptInterface
    void accountGet(String callback);

    @JavascriptInterface
    void closeH5Page(String callback);

    @JavascriptInterface
    void pay(String callback, String option);

    @JavascriptInterface
    void getTelephone(String callback);

    @JavascriptInterface
    void appPage(String callback, String option);

    /**
     * 支付回调
     *
     * @param resultOK
     */
    void onPayResult(boolean resultOK);

    /**
     * 添加常用联系人回调
     *
     * @param data
     */
    void onContractResult(Intent data);

    /**
     * 登陆成功回调
     */
    void onLoginResult();
}
