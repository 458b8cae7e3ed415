/*
 * Shows a WebView that loads either the "url" extra or, when that is empty, an insurance page URL
 * fetched from the server using the "insurance_id" extra. initWebView builds and configures the
 * view, exposes a JS bridge and registers this activity as observer of the WebViewClient, so page
 * start and finish drive a loading dialog and jump URLs reload the last recorded http page.
 * syncCookie runs before both initial loads and writes session and device cookies only for a
 * logged-in user. back() walks web history unless "finishDirectly" is set, and results from other
 * activities are routed to the JS bridge by request code.
 */
package com.velralio.flight.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightListActivity;
import com.velralio.flight.activity.global.GlobalFlightListActivity;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.dialogutil.HttpLoadingDialog;
import com.velralio.flight.base.dialogutil.IHttpLoadingCloseListener;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.request.GetInsuranceUrlReq;
import com.velralio.flight.entity.response.InsuranceUrlResponse;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.NetUtils;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.web.client.WebChromeClientImpl;
import com.velralio.flight.web.client.WebViewClientImpl;
import com.velralio.flight.web.client.WebViewObserver;
import com.velralio.flight.web.interfaces.HybridJsInteractionImpl;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.Map;

@SuppressLint("JavascriptInterface")
public class WebViewActivity extends BaseVolleyActivity implements WebViewObserver, IHttpLoadingCloseListener {

	/**
	 * Name under which jsInteraction is visible to page scripts.
	 */
	private static final String JS_INTERFACE = "ElongApp";
	public FastWebView mWebview;
	private WebViewClientImpl mWebViewClient;
	private LinearLayout mWrapper;
	private HttpLoadingDialog mLoadingDialog;
	private HybridJsInteractionImpl jsInteraction;
	/**
	 * Last URL starting with "http" seen at page start or in onJump; onJump reloads this page.
	 */
	private String unionLoginUrl;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resetSoftInputMode();
		// Creates mWebview, so it has to run before either loadUrl call below.
		initWebView();
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			syncCookie();
			mWebview.loadUrl(url);
		} else {
			// 国际国内保险通知商接口
			String insuranceId = getIntent().getStringExtra("insurance_id");
			// With neither a URL nor an insurance id nothing loads, and the back click listener
			// below is not attached either.
			if (TextUtils.isEmpty(insuranceId)) {
				return;
			}
			// The answer arrives in onTaskPost, or in onTaskError on failure.
			getInsuranceUrl(insuranceId);
		}
		findViewById(R.id.common_head_back).setOnClickListener(this);

	}

	/**
	 * 投保人投保接口
	 */
	private void getInsuranceUrl(String insuranceId) {
		GetInsuranceUrlReq req = new GetInsuranceUrlReq();
		req.insuranceId = insuranceId;
		requestHttp(req, MyElongAPI.GET_INSURANCE_URL,
				StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);
		JSONObject result = parseResult(response);
		if (result == null) {
			showFailPage();
			return;
		}
		// Dispatches on the request's husky cast to MyElongAPI; only GET_INSURANCE_URL is handled.
		switch ((MyElongAPI) request.getRequestOption().getHusky()) {
		case GET_INSURANCE_URL:
			try {
				InsuranceUrlResponse res = (InsuranceUrlResponse) JSON
						.parseObject(result.toString(),
								InsuranceUrlResponse.class);
				// A null parse, an IsError flag or an empty url all show the fail page, as does
				// any exception thrown during parsing.
				if (res == null || res.IsError
						|| TextUtils.isEmpty(res.url)) {
					showFailPage();
				} else {
					syncCookie();
					mWebview.loadUrl(res.url);
				}
			} catch (Exception e) {
				showFailPage();
			}
			break;
		}
	}

	/**
	 * 展示加载失败页面
	 */
	private void showFailPage() {
		if (mWebview != null && mWebview.getVisibility() == View.VISIBLE) {
			// Hides the WebView so the inflated fail layout is what the user sees.
			mWebview.setVisibility(View.GONE);
		}

		ViewStub viewStub = (ViewStub) findViewById(R.id.viewStub_fail);
		viewStub.inflate();
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		super.onTaskError(request, ex);
		switch ((MyElongAPI) request.getRequestOption().getHusky()) {
		case GET_INSURANCE_URL:
			showFailPage();
			break;
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.webview);
		String title = getIntent().getStringExtra("title");
		setHeader(title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_back:
			// Calls the base back directly, skipping the web-history step in this class's back().
			super.back();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		dismissDialog();
		// Images are blocked below KitKat in initWebView; they are enabled once the first page
		// finishes.
		if (!mWebview.getSettings().getLoadsImagesAutomatically()) {
			mWebview.getSettings().setLoadsImagesAutomatically(true);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url != null && url.startsWith("http")) {
			unionLoginUrl = url;
		}
		showDialog();
	}

	@Override
	public void onJump(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}

		if (url.startsWith("http")) {
			unionLoginUrl = url;
		}
		String[] cmd = url.split("[?]");
		if (cmd.length >= 2) {
			Map<?, ?> params = Utils.parseUrlParam(cmd[1]);
			String app = (String) params.get("app");
			if (StringUtils.isEmpty(app)) {
				DialogUtils.showToast(this, "跳转参数错误", true);
				return;
			} else {
				// The last recorded http page is reloaded, not the jump URL. A logged-in user with
				// a session token gets the URL from Utils.generateNewUrl instead.
				String curUrl = unionLoginUrl;
				if (User.getInstance() != null && User.getInstance().isLogin()
						&& !StringUtils
								.isEmpty(User.getInstance().getSessionToken())) {
					curUrl = Utils.generateNewUrl(this, unionLoginUrl, true);
				}
				mWebview.loadUrl(curUrl);
			}
		}
	}

	/**
	 * 网络请求时点击关闭按钮进行相应的处理
	 */
	@Override
	public void onHttpClose(ElongRequest request) {
		dismissDialog();
		// Uses this class's back(), so with web history it steps back one page instead of leaving.
		this.back();
	}

	@Override
	public void back() {
		// When "finishDirectly" is true, back leaves the activity even if the WebView has history.
		boolean onlyback = getIntent().getBooleanExtra("finishDirectly", false);
		if (!onlyback && mWebview != null && mWebview.canGoBack()) {
			mWebview.goBack();
		} else {
			super.back();
		}
	}

	private void syncCookie() {
		if (!User.getInstance().isLogin()) {
			// A logged-out user gets every cookie cleared and nothing set.
			CookieManager.getInstance().removeAllCookie();
		} else {
			// CookieSyncManager.getInstance below needs this createInstance call first, or it
			// throws.
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			// Old cookies are cleared before each value is written as a separate Secure cookie for
			// the same host.
			cookieManager.removeAllCookie();
			{
				String sessionToken = User.getInstance().getSessionToken();
				String macAddress = "";
				// Failures reading the MAC or IMEI are swallowed, leaving empty values in those
				// cookies.
				try {
					macAddress = Utils.getWifiMac();
				} catch (Exception e) {
				}
				String appVersion = Utils.getVersion(this);
				String imei = "";
				try {
					imei = Utils.getIMEI(this);
				} catch (Exception e) {
				}
				String deviceId = Utils.getDeviceID(this);

				cookieManager.setCookie("https://m.travelsite.example/", String.format(
						"SessionToken=%s; Secure", sessionToken));
				cookieManager.setCookie("https://m.travelsite.example/", String.format(
						"MacAddress=%s; Secure", macAddress));
				cookieManager.setCookie("https://m.travelsite.example/",
						String.format("AppVersion=%s; Secure", appVersion));
				cookieManager.setCookie("https://m.travelsite.example/", String.format(
						"DeviceType=%s; Secure", "android"));
				cookieManager.setCookie("https://m.travelsite.example/",
						String.format("IMEI=%s; Secure", imei));
				cookieManager.setCookie("https://m.travelsite.example/",
						String.format("DeviceId=%s; Secure", deviceId));
			}
			CookieSyncManager.getInstance().sync();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissDialog();
		// Unregistering stops the client from calling back into this destroyed activity.
		mWebViewClient.unregisterWebViewObserver(this);
		// The WebView is detached from the wrapper before destroy, and the field is nulled
		// afterwards.
		mWrapper.removeAllViews();
		mWebview.clearCache(true);
		mWebview.stopLoading();
		mWebview.removeAllViews();
		mWebview.destroy();
		mWebview = null;
		mWrapper = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the WebView's back/forward state into the bundle; onCreate never reads it back.
		mWebview.saveState(outState);
	}

	private void resetSoftInputMode() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
  private void initWebView() {
		mWrapper = (LinearLayout) findViewById(R.id.wrapper);
    if(this.getIntent().getBooleanExtra("isDismissHeader", false)){
      // Removes whatever the layout placed in the wrapper, so the WebView added below is its only
      // child.
      mWrapper.removeAllViews();
    }
		// Built on the application context, so the view does not hold this activity.
		mWebview = new FastWebView(getApplicationContext());
		mWrapper.addView(mWebview, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		WebSettings settings = mWebview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDatabaseEnabled(true);
		settings.setUserAgentString(Utils.getUserAgent(this, settings));
		String dir = getDir("database", Context.MODE_PRIVATE).getPath();
		settings.setGeolocationDatabasePath(dir);
		settings.setDomStorageEnabled(true);
		// True on KitKat and later; on older devices images stay off until onPageFinished enables
		// them.
		settings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);// 先屏蔽图片，等页面加载完毕在加载图片

		mWebview.setVerticalScrollBarEnabled(false);
		mWebview.setHorizontalScrollBarEnabled(false);

		if (NetUtils.isWap(this)) {
			// On a WAP connection, the proxy host gets empty HTTP auth credentials.
			mWebview.setHttpAuthUsernamePassword(NetUtils.getWapProxyIP(this), "", "", "");
		}

    if (jsInteraction == null) {
      // Created only once; the isFromMain flag comes from IntentUtils.goToWebView and defaults to
      // false.
      jsInteraction = new HybridJsInteractionImpl(this, mWebview);
      jsInteraction.setFromMain(getIntent().getBooleanExtra("isFromMain", false));
    }
		mWebview.addJavascriptInterface(jsInteraction, JS_INTERFACE);
		mWebViewClient = new WebViewClientImpl(this, mWebview);
		mWebViewClient.registerWebViewObserver(this);
		mWebview.setWebViewClient(mWebViewClient);
		mWebview.setWebChromeClient(new WebChromeClientImpl());
	}

	private void dismissDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	private void showDialog() {
		// A new dialog is made only when none is showing and the activity is not finishing, so
		// repeated onPageStarted calls do not stack dialogs.
		if (!this.isFinishing() && (mLoadingDialog == null || !mLoadingDialog.isShowing())) {
			mLoadingDialog = new HttpLoadingDialog(this);
			mLoadingDialog.setCancelable(false);
			// The dialog cannot be cancelled; its close button calls onHttpClose.
			mLoadingDialog.bindOnCloseListener(this);
			mLoadingDialog.show();
		}
	}

  @Override
  public void startActivity(Intent intent) {
    ComponentName component = intent.getComponent();
    // Opening either flight list first runs webviewBackToFlightlist and finishes this page, then
    // starts the list as usual.
    if(component != null && (component.getClassName().equals(FlightListActivity.class.getName())
            || component.getClassName().equals(GlobalFlightListActivity.class.getName()))){
      webviewBackToFlightlist();
      finish();
    }
    super.startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(jsInteraction != null){
      // 4001 passes the returned data to the contract handler, 2001 triggers the login handler,
      // and 3001 reports whether payment returned RESULT_OK. Other codes are ignored, and the base
      // onActivityResult is not called.
      if(requestCode == 4001){
        jsInteraction.onContractResult(data);
      }
      else if(requestCode == 2001){
        jsInteraction.onLoginResult();
      }
      else if(requestCode == 3001){
        jsInteraction.onPayResult(resultCode == Activity.RESULT_OK);
      }
    }
  }
}
