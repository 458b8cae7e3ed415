// Stand-in for the host app's H5 bridge: answers a page's calls through its JavaScript callbacks.
// Sign-in goes to the sign-in stand-in (request code 2001); payment answers unpaid; never located.
package com.dp.android.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.myelong.usermanager.User;

public class MyElongJsInteraction {
	private static final int REQUEST_LOGIN = 2001;

	private final Activity activity;
	private final WebView webView;
	private String loginCallback;
	private String payCallback;

	public MyElongJsInteraction(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	/** The payment screen of a business; no payment is made here. */
	public static void setPayActivity(int business, String activityClassName) {
	}

	public void accountLogin(String callback) {
		loginCallback = callback;
		if (User.getInstance().isLogin()) {
			onLoginResult();
		} else {
			activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_LOGIN);
		}
	}

	public void accountLogin(String callback, boolean isOrderFillin) {
		accountLogin(callback);
	}

	public void accountGet(String callback) {
		callbackJs(callback, account().toJSONString());
	}

	public void locationGet(String callback) {
		JSONObject result = new JSONObject();
		result.put("isLocated", false);
		callbackJs(callback, result.toJSONString());
	}

	public void closeH5Page(String callback) {
		activity.finish();
	}

	public void pay(String callback, String payUrl) {
		payCallback = callback;
		onPayResult(false);
	}

	public void getTelephone(String callback) {
		JSONObject result = new JSONObject();
		result.put("telephone", User.getInstance().getPhoneNo());
		callbackJs(callback, result.toJSONString());
	}

	public void onPayResult(boolean isSuccess) {
		if (payCallback != null) {
			JSONObject result = new JSONObject();
			result.put("isSuccess", isSuccess);
			callbackJs(payCallback, result.toJSONString());
		}
	}

	public void onContractResult(Intent data) {
	}

	public void onLoginResult() {
		if (loginCallback != null) {
			callbackJs(loginCallback, account().toJSONString());
		}
	}

	public void callbackJs(String callback, String json) {
		webView.loadUrl("javascript:" + callback + "('" + json + "')");
	}

	private static JSONObject account() {
		User user = User.getInstance();
		JSONObject result = new JSONObject();
		result.put("isLogin", user.isLogin());
		if (user.isLogin()) {
			result.put("cardNo", String.valueOf(user.getCardNo()));
			result.put("sessionToken", user.getSessionToken());
		}
		return result;
	}
}
