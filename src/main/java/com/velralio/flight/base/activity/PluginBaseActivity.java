/*
 * Base activity for the flight screens, holding the lifecycle, header, response-checking and
 * permission logic they share. onCreate runs a fixed start-up sequence (local data, initialData,
 * the subclass's initContentView, header wiring), pushes the activity through Utils.pushActivity,
 * and starts a background load of cached holiday dates. finish or onDestroy pops it again, and
 * m_isFinishing decides which of the two does so. checkJSONResponse turns server error flags into
 * dialogs, a one-time login for an expired session, or a verify-code popup. Other base activities
 * are closed by a local "action.finishActivity" broadcast carrying a class name or "all".
 * Screenshot listening follows onStart/onStop, and onStop also stops the page-refresh timer.
 */
package com.velralio.flight.base.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.ActivityCrashHandler;
import com.velralio.activity.others.LoginActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightListActivity;
import com.velralio.flight.activity.FlightsInfoActivity;
import com.velralio.flight.activity.FlightsOrderFillinActivity;
import com.velralio.flight.activity.FlightsSearchActivity;
import com.velralio.flight.base.receiver.BaseBroadcastReceiver;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.dialog.ShareScreenshotDialog;
import com.velralio.flight.entity.DeviceInfo;
import com.velralio.flight.entity.HolidayDatesAndNames;
import com.velralio.flight.entity.HolidayEntity;
import com.velralio.flight.entity.ShareScreenShotEntity;
import com.velralio.flight.entity.response.CommonConfig;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.DatePickerManager;
import com.velralio.flight.manager.FlightShareManager;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ElongValidator;
import com.velralio.flight.utils.PopupWindowUtils;
import com.velralio.flight.utils.ScreenShotListenManager;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.NormalInfoDialog;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Activity抽象基类
 * 1.实现一般的UI初始化
 * 2.实现返回按钮的处理
 * 3.实现finish方法
 */
public abstract class PluginBaseActivity extends FragmentActivity implements View.OnClickListener,
		NormalInfoDialog.Observer, ShareScreenshotDialog.ScreenShotShareListener,
		Runnable, com.velralio.utils.permissions.ElongPermissions.PermissionCallbacks {

	/**
	 * 刷新session的requestCode
	 */
	public final static int ACTIVITY_REFRESH_SESSION = 1000;
	/**
	 * Same value as the action literal that back2HomeActivity broadcasts.
	 */
	public static final String BROADCAST_ACTION_HOME_SEARCH = "com.velralio.android.home.broadcast.action.homesearch";
	public static final String TAG = "PluginBaseActivity";

	/**
	 * Request code goToContactsPager uses; subclasses match it in their own result handling.
	 */
	protected static final int ACTIVITY_PICK_CONTACT = 13;

	/**
	 * 存储权限
	 */
	public final static int PERMISSION_FILE_CODE = 2;

	/**
	 * 通讯录权限
	 */
	public static final int PERMISSION_CONTACTS_CODE = 3;

	/**
	 * 位置
	 */
	public static final int PERMISSION_LOCATION_CODE = 1;

	/**
	 * 位置以及存储
	 */
	public static final int PERMISSION_LOCATION_FILE_CODE = 4;

	/**
	 * session过期
	 */
	public final static String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
	/**
	 * 需要图形验证码的errocode
	 */
	public final static String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";
	/**
	 * 手动关闭tip
	 */
	public final static int EXCEPTION_TYPE_NORMAL = 0;

	/**
	 * Each permission group below is requested together with one PERMISSION_*_CODE, e.g.
	 * LOCATION_FILE_PEM_PARAMS with code 4.
	 */
	public static final String[] STORAGE_PEM_PARAMS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};

	public static final String[] CONTACTS_PEM_PARAMS = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};

	public static final String[] LOCATION_PEM_PARAMS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION};
	public static final String[] LOCATION_FILE_PEM_PARAMS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/**
	 * 是否完成刷新工作
	 */
	protected boolean m_refreshFinished;
	/**
	 * 是否压缩数据
	 */
	protected boolean m_refreshCompressData;
	/**
	 * 刷新的activity数据
	 */
	protected Object m_refreshParams;
	/**
	 * 存储activity传递数据
	 */
	protected Bundle myBundle;

	/**
	 * 刷新的动作
	 */
	protected String m_refreshAction;

	/**
	 * 是否正在activity销毁过程中
	 */
	protected boolean m_isFinishing;

	/**
	 * 正在运行的任务，主要用来释放资源
	 */
	protected ArrayList<BaseAsyncTask> m_runningTasks;

	/**
	 * Created on the thread that builds the activity, so posted work runs on that thread's looper;
	 * sendDelayMessage posts the activity itself here.
	 */
	protected Handler mDelayHandler = new Handler();

	/**
	 * 客服电话
	 */
	public String m_serviceTelNumber = "4000000000";

	protected long mLastOnClickTime = 0L;

	private SharedPreferences s_prefrences;

	private MyBroadCastReceiver mBroadCastReceiver;

	/**
	 * Set true by startScreenShotListen and false by stopScreenShotListen, only when the helper
	 * exists.
	 */
	boolean isHasScreenShotListener;

	ScreenShotListenManager screenShotListenHelper;

	/**
	 * 是否是过期session登录，此标志是为了保证session第一次过期才会登录页，否则不作处理
	 */
	private boolean isSessionTimeoutFirstTime = true;
	/**
	 * Posts this activity's run method; the base run is empty, so a subclass overrides run to act
	 * after delay ms. Two calls queue two runs, and removeDelayMessage drops every pending one.
	 */
	protected void sendDelayMessage(int delay) {
		if (mDelayHandler != null) {
			mDelayHandler.postDelayed(this, delay);
		}
	}

	protected void removeDelayMessage() {
		if (mDelayHandler != null) {
			mDelayHandler.removeCallbacks(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only on API 26 and up, where the autofill view API exists; older releases would fail on
		// that call.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
			disableAutoFill();
		}
		super.onCreate(savedInstanceState);
		mBroadCastReceiver = new MyBroadCastReceiver(this);
		// Launch time stamped by the launching activity's startActivity overrides; 0 when absent,
		// which leaves mcurrentTimeMillis at 0 and disables the timing in onWindowFocusChanged.
		long longExtra = getIntent().getLongExtra("mcurrentTimeMillis", 0);
		Log.v("perftrace", "longExtra===" + longExtra);
		if (longExtra > 0) {
			mcurrentTimeMillis = longExtra;
		}
		// Order matters: myBundle is filled before initialData and initContentView may read it,
		// and initViewByLocalData runs after the layout is set so findViewById can find the header
		// views.
		initLocalData(savedInstanceState);
		initialData();
		initContentView();
		initViewByLocalData();
		initScreenshotTakenHelper();
		getHolidays();
		// Root status is worked out only while the shared DeviceInfo has no value for it.
		if (TextUtils.isEmpty(DeviceInfo.getInstance().root)) {
			Utils.setIsRoot();
		}
	}

	protected void setFlightInfo(String originCity, String destCity, boolean isRoundTrip) {
		// The layout must contain all five ids; a missing one gives a null view and the calls
		// below throw.
		TextView flightInfoTitleDepart = (TextView) findViewById(R.id.flight_info_title_depart);
		TextView flightInfoTitleArrive = (TextView) findViewById(R.id.flight_info_title_arrive);
		ImageView arrowImg = (ImageView) findViewById(R.id.arrow);
		View titleLayout = findViewById(R.id.title_layout);
		View commonHeadTitle = findViewById(R.id.common_head_title);

		titleLayout.setVisibility(View.VISIBLE);
		commonHeadTitle.setVisibility(View.GONE);
		flightInfoTitleDepart.setText(originCity);
		// true picks the round-trip arrow; the two-argument overload always passes false for
		// one-way.
		arrowImg.setImageResource(isRoundTrip ? R.drawable.top_arrow_arround : R.drawable.top_arrow_single);
		flightInfoTitleArrive.setText(destCity);
	}

	protected void setFlightInfo(String originCity, String descCity) {
		setFlightInfo(originCity, descCity, false);
	}

	/**
	 * 初始化数据
	 */
	protected void initialData() {

	}

	/**
	 * 初始化contentview布局文件
	 */
	protected abstract void initContentView();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the receiver created in onCreate, so this must stay paired with that
		// construction.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
		// An activity destroyed without finish (recreated by the system) leaves the stack here.
		if (!m_isFinishing) {
			Utils.popActivity();
		}
	}

	/**
	 * 根据数据初始化View
	 */
	protected void initViewByLocalData() {
		// Header buttons are optional; only those present get this activity as listener, and
		// onClick handles the back one.
		View commonHeadBack = findViewById(R.id.common_head_back);
		if (commonHeadBack != null) {
			commonHeadBack.setOnClickListener(this);
		}
		View commonHeadHome = findViewById(R.id.common_head_home);
		if (commonHeadHome != null) {
			commonHeadHome.setOnClickListener(this);
		}
	}

	/**
	 * 初始化本地数据
	 *
	 * @param savedInstanceState 是否需要恢复数据
	 */
	protected synchronized void initLocalData(Bundle savedInstanceState) {
		// Saved state wins over intent extras, so a recreated activity reads what
		// onSaveInstanceState stored; the empty-bundle fallback means myBundle is never null
		// afterwards.
		myBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
		if (myBundle == null) {
			myBundle = new Bundle();
		}
		m_isFinishing = false;
		m_refreshFinished = false;
		m_refreshCompressData = true;
		// This is paired with Utils.popActivity in finish, or in onDestroy for an activity that
		// ends without finish.
		Utils.pushActivity(this);
		m_isFinishing = false;
		// Fresh list for this instance; finish cancels its tasks and then drops it.
		m_runningTasks = new ArrayList<BaseAsyncTask>();
		//特殊字符
		ElongValidator.setSpecialCharacters(this);
		//日志收集
		ActivityCrashHandler.getInstance().init(this);
	}

	@Override
	public void onBackPressed() {
		// Routing through back() lets one subclass override cover both the back key and the header
		// back button.
		back();
	}

	private void initScreenshotTakenHelper() {
		// 初始化截屏监听
		screenShotListenHelper = ScreenShotListenManager.newInstance(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Screenshots are only watched while the activity is visible.
		startScreenShotListen();
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopScreenShotListen();
		// This also drops the refresh handler and runnable, so a subclass that wants the timer
		// after returning must call startRefreshPagerListener again.
		stopRefreshPagerListener();
	}

	/**
	 * 点击返回键的时候，处理
	 * 主要是用来兼容页面判断对回退键的特殊处理，暴露接口
	 */
	public void back() {
		// The page event is sent after finish and depends only on the runtime class.
		finish();
		sendPageBackEvent(this);
	}

	/**
	 * 关闭Activity时候发送点击事件
	 */
	private void sendPageBackEvent(Activity activity) {
		// Only these four classes map to a page name; any other class leaves pageName null and
		// sends nothing.
		String pageName = null;
		if (activity instanceof FlightsSearchActivity) {
			pageName = "flightSearchPage";
		} else if (activity instanceof FlightListActivity) {
			pageName = "flightListPage";
		} else if (activity instanceof FlightsInfoActivity) {
			pageName = "flightDetailPage";
		} else if (activity instanceof FlightsOrderFillinActivity) {
			pageName = "flightOrderFillinPage";
		}
		if (!TextUtils.isEmpty(pageName)) {
			EventReportTools.sendPageSpotEvent(pageName, "back");
		}
	}

	@Override
	public void finish() {
		// peekDecorView gives null when no window decor exists yet, so keyboard hiding is skipped
		// instead of creating one.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// Subclasses overriding preFinish keep the clearing of refresh data only if they call
		// super.
		preFinish();

		// Set before super.finish so isAlive reports false from here on and onDestroy does not pop
		// the activity a second time.
		m_isFinishing = true;
		cancelRunningTasks();
		m_runningTasks = null;
		super.finish();
		// Pairs with the push in initLocalData.
		Utils.popActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard is hidden on both resume and pause, so no screen is shown or left with it
		// open.
		Utils.hideInputKeyboard(this, getWindow().getDecorView());
	}

	@Override
	protected void onPause() {
		super.onPause();
		InputMethodManager inputmanagr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputmanagr.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
	}

	/**
	 * 在finish动作发生前执行的操作
	 */
	protected void preFinish() {
		m_refreshAction = null;
		m_refreshParams = null;
	}

	/**
	 * 停止当前正在执行的线程
	 */
	protected void cancelRunningTasks() {
		// The null check covers calls after finish has dropped the list; cancel(true) also asks
		// running work to be interrupted before the list is emptied.
		if (m_runningTasks != null) {
			BaseAsyncTask asyncTask;
			int iCount = m_runningTasks.size();
			for (int i = 0; i < iCount; i++) {
				asyncTask = m_runningTasks.get(i);
				asyncTask.cancel(true);
			}
			m_runningTasks.clear();
		}
	}

	/**
	 * 设置header
	 */
	public void setHeader(int resid) {
		// -1 is the sentinel for "no title" and sets null text; any other value must be a valid
		// string resource.
		if (resid == -1) {
			setHeader(null);
		} else {
			setHeader(getString(resid));
		}
	}

	/**
	 * 设置header
	 */
	protected void setHeader(String text) {
		((TextView) findViewById(R.id.common_head_title)).setText(text);
	}

	/**
	 * 设置次级Header
	 */
	protected void setSubHeader(String text) {
		TextView subHeaderView = (TextView) findViewById(R.id.common_sub_header);
		subHeaderView.setVisibility(View.VISIBLE);
		subHeaderView.setText(text);
	}

	/**
	 * @param text 设置右按钮
	 */
	protected void setRightButton(String text) {
		TextView tv = (TextView) findViewById(R.id.common_head_ok);
		// Only null hides the button and removes its listener; an empty string still shows a
		// blank, clickable button.
		boolean isTextNull = (text == null);

		tv.setOnClickListener(isTextNull ? null : this);
		tv.setVisibility(isTextNull ? View.GONE : View.VISIBLE);
		if (!isTextNull) {
			tv.setText(text);
		}
	}

	protected void setRightIcon(int resId) {
		ImageView iv = (ImageView) findViewById(R.id.common_head_right);
		// 0 or a negative id hides the icon and detaches the listener; setImageResource is still
		// called with that id.
		iv.setOnClickListener(resId <= 0 ? null : this);
		iv.setVisibility(resId <= 0 ? View.GONE : View.VISIBLE);
		iv.setImageResource(resId);
	}

	protected void setLeftIcon(int resId) {
		ImageView iv = (ImageView) findViewById(R.id.common_head_back);
		// Unlike the right icon, the left one is always made visible whatever id is passed.
		iv.setVisibility(View.VISIBLE);
		iv.setImageResource(resId);
	}

	/**
	 * 只是做了基本的处理，其他所有点击事件都需要override此逻辑
	 */
	@Override
	public void onClick(View view) {
		// Only the back button is handled here; subclasses overriding onClick call super to keep
		// it.
		int id = view.getId();
		if (id == R.id.common_head_back) {
			back();
		}
	}

	/**
	 * 返回到主机页
	 */
	public void back2HomeActivity() {
		// Sends the home-search action with business_type 2 through the application context; the
		// other branch closes every base activity with "all" and then opens the search screen.
		if ("pluginFlavor".equals("pluginFlavor")) {
			Intent intent = new Intent();
			intent.setAction("com.velralio.android.home.broadcast.action.homesearch");
			// 向Home传递参数
			intent.putExtra("business_type", 2);
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
		} else {
			Intent intent = new Intent("action.finishActivity");
			intent.putExtra("className", "all");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

			Intent home = new Intent(this, FlightsSearchActivity.class);
			startActivity(home);
		}
	}

	/**
	 * 机票webview主动关闭列表页
	 */
	public void webviewBackToFlightlist() {
		// "all" makes every receiving activity not yet finishing call finish, this one included.
		Intent intent = new Intent("action.finishActivity");
		intent.putExtra("className", "all");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	public void refreshByVerifyCode(){

	}

	/**
	 * session过期通用登录
	 */
	protected void loginForSessionTimeout() {
		// Cleared before logout so any later session-timeout reply falls into the silent case; the
		// field is private and nothing here sets it true again, so the automatic login happens at
		// most once per activity instance.
		isSessionTimeoutFirstTime = false;
		User.getInstance().logout();//退出登录,清空session
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("redirect",false);
		// The login result comes back under ACTIVITY_REFRESH_SESSION (1000), with redirect false
		// passed to the login screen.
		this.startActivityForResult(intent, ACTIVITY_REFRESH_SESSION);
	}

	/**
	 * session过期之后是否执行自动登录，只执行一次，第二次认为用户取消登录
	 */
	protected boolean isLoginForSessionTimeout(JSONObject response) {
		// All three must hold: a reply, the session_1001 code, and no earlier automatic login from
		// this instance.
		return response != null && ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode")) && isSessionTimeoutFirstTime;
	}

	/**
	 * 是否没有登录下执行session过期
	 */
	protected boolean isNoLoginForSessionTimeout(JSONObject response) {
		// Matches the code or the fixed Chinese expiry message, but only after the one automatic
		// login has already happened.
		return response != null && (ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode")) ||
				"登陆已经过期，请您重新登陆!".equals(response.getString("ErrorMessage"))) && !isSessionTimeoutFirstTime;
	}

	/**
	 * 是否需要图形验证码
	 */
	protected boolean isNeedVerifyCode(JSONObject response) {
		return response != null && ERROR_CODE_NEED_VERIFYCODE.equals(response.getString("ErrorCode"));
	}

	/**
	 * 显示图形验证码
	 */
	protected void showInputVerifyCodeWindow(JSONObject response) {
		if (response != null) {
			// The checkUrl value goes to the popup as is, even when the reply lacks it.
			String verifyCodeImgurl = response.getString("checkUrl");
			PopupWindowUtils.popupNeedVerifyCodeDialog(this, R.layout.verify_code_input_dialog, verifyCodeImgurl);
		}
	}

	/**
	 * 判断response请求的返回值，用于子类通用
	 *
	 * @return 是否正确
	 */
	public boolean checkJSONResponse(final Object response, Object... params) {
		boolean bOK;
		// The cast requires a JSONObject or null; any other response type throws here.
		JSONObject json = (JSONObject) response;
		Log.i("plugin", "--------------- checkjson");
		if (json != null) {
			Log.i("plugin", "---------------x1");
			// Transport failures set jsonHelperError; code 0 shows network_error, 1 server_error,
			// 2 unknown_error, any other code returns false with no dialog.
			boolean jsonHelperError = json.getBooleanValue("jsonHelperError");
			if (jsonHelperError) {
				int errorInt = json.getIntValue("jsonHelperErrorCode");
				switch (errorInt) {
					case 0:
						Log.i("plugin", "---------------q1");
						DialogUtils.showInfo(this, R.string.network_error, -1);
						break;
					case 1:
						Log.i("plugin", "---------------q2");
						DialogUtils.showInfo(this, R.string.server_error, -1);
						break;
					case 2:
						Log.i("plugin", "---------------q3");
						DialogUtils.showInfo(this, R.string.unknown_error, -1);
						break;
					default:
						break;
				}
				Log.i("plugin", "---------------x1-");
				bOK = false;
			} else {
				// A missing IsError reads as false, so such a reply counts as success.
				bOK = !json.getBooleanValue("IsError");
				if (!bOK) {
					Log.i("plugin", "---------------qq1");
					// Checked in this order. Example: the first reply with IsError true and
					// ErrorCode session_1001 opens login and returns false; the same reply later
					// matches the next branch and returns false with no dialog.
					if (isLoginForSessionTimeout(json)) {
						loginForSessionTimeout();
						Log.i("plugin", "---------------qq2");
						return false;
					} else if (isNoLoginForSessionTimeout(json)) {
						Log.i("plugin", "---------------qq3");
						return false;
					} else if (isNeedVerifyCode(json)){
						showInputVerifyCodeWindow(json);
						Log.i("plugin", "---------------qq4");
						return false;
					} else {
						Log.i("plugin", "---------------qq5");
						// General error: ErrorMessage is shown, or unknown_error text when it is
						// empty, and the method returns false.
						String errorInfo = json.getString("ErrorMessage");
						if (Utils.isEmptyString(errorInfo)) {
							errorInfo = getString(R.string.unknown_error);
						}
						Log.i("plugin", "---------------qq6");
						DialogUtils.showInfo(this, errorInfo, null);
					}
				}
				Log.i("plugin", "---------------qq7");
			}
		} else {
			Log.i("plugin", "---------------x2");
			// A null response is treated as a network failure.
			DialogUtils.showInfo(this, R.string.network_error, -1);
			bOK = false;
		}
		return bOK;
	}

	/**
	 * 判断response请求的返回值，用于子类通用, 不带提示信息
	 */
	public boolean checkNoHintJSONResponse(final Object response, Object... params) {
		// Same success test as checkJSONResponse, with no dialogs and no session or verify-code
		// handling; a null response gives false.
		boolean bOK = false;
		JSONObject json = (JSONObject) response;
		if (json != null) {
			boolean jsonHelperError = json.getBooleanValue("jsonHelperError");
			if (!jsonHelperError && !json.getBooleanValue("IsError")) {
				bOK = true;
			}
		}
		return bOK;
	}

	@Override
	public boolean isAlive() {
		// Turns false as soon as finish starts, before the system has destroyed the activity.
		return !m_isFinishing;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			// myBundle goes in before super so the view state super writes shares the same bundle;
			// any exception is only printed, which can leave the state partly saved.
			if (myBundle != null) {
				outState.putAll(myBundle);
			}
			super.onSaveInstanceState(outState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Replaces myBundle with the whole saved bundle, super's keys included; a null bundle
			// keeps the current one.
			myBundle = savedInstanceState;
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void myStartActivityForResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
		Intent myintent = new Intent();
		// A null bundle just launches cls with no extras.
		if (bundle != null) {
			myintent.putExtras(bundle);
		}
		myintent.setClass(this, cls);
		startActivityForResult(myintent, requestCode);
	}

	public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
		Intent myintent = new Intent();
		if (bundle != null) {
			myintent.putExtras(bundle);
		}
		myintent.setClass(this, cls);
		startActivity(myintent);
	}

	@Override
	public void startActivity(Intent intent) {
		// Every launch through this class, including the Class-based helpers, stamps the
		// wall-clock time that the target reads in onCreate.
		long mcurrentTimeMillis = System.currentTimeMillis();
		intent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		long mcurrentTimeMillis = System.currentTimeMillis();
		intent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Launch time read from the intent in onCreate; 0 turns off the timing log.
	 */
	private long mcurrentTimeMillis;


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.v("perftrace", "hasFocus===" + hasFocus + "mcurrentTimeMillis===" + mcurrentTimeMillis);
		// Example: stamped at T, focused at T+350 gives 350 ms, written to a file on the SD path;
		// at T+2500 nothing is written. The stamp is never cleared, so later focus gains also
		// count from launch.
		if (hasFocus && mcurrentTimeMillis > 0) {
			long useTime = System.currentTimeMillis() - mcurrentTimeMillis;
			// Logs the superclass name of the runtime class, not the runtime class itself.
			String curActivityName = this.getClass().getSuperclass().getName();
			if (useTime < 2000) {
				try {
					Utils.fileWriter(Utils.getSDPath() + "/ElongPluginAppProperty.txt", "start" + "\t" + curActivityName + "useTime\t" + useTime + "ms\r\n");
				} catch (IOException e) {
					e.printStackTrace();
				}
				Log.v("perftrace", "start  =" + curActivityName + "useTime==" + useTime);
			}
		}
	}

	/**
	 * 接收action，用来finishActivity
	 */
	class MyBroadCastReceiver extends BaseBroadcastReceiver {

		public MyBroadCastReceiver(Context context) {
			super(context);
		}

		@Override
		public IntentFilter getIntentFilter() {
			return new IntentFilter("action.finishActivity");
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Finishes on an exact match of the runtime class name or on "all"; after finish,
			// isFinishing turns true, so a single broadcast never finishes twice.
			String className = intent.getStringExtra("className");
			if (className != null && className.equals(PluginBaseActivity.this.getClass().getName())
					&& !isFinishing()) {
				finish();
			}

			if (className != null && !isFinishing() && "all".equals(className)) {
				finish();
			}
		}
	}

	/**
	 * Matches only activities whose runtime class name equals cls exactly, so subclasses of cls
	 * stay open.
	 */
	protected void finishActivity(Class<? extends Activity> cls) {
		Intent intent = new Intent("action.finishActivity");
		intent.putExtra("className", cls.getName());
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@SuppressWarnings("unchecked")
	@SafeVarargs
	protected final void finishActivities(Class<? extends Activity>... cls) {
		// Sends one broadcast per class.
		for (Class<? extends Activity> c : cls) {
			finishActivity(c);
		}
	}

	private final static long SCREEN_DELAY_TIME = 1500;

	private void startScreenShotListen() {
		if (screenShotListenHelper != null) {
			// A new listener replaces the old one on each onStart; a shot that arrives once the
			// activity is no longer alive stops listening instead.
			screenShotListenHelper.setListener(new ScreenShotListenManager.OnScreenShotListener() {
				public void onShot(final String imagePath) {
					if (!isAlive()) {
						stopScreenShotListen();
					} else {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								// Checked again because the activity may finish during the 1500 ms
								// delay.
								if (!isFinishing())
									onScreenShot(imagePath);
							}
						}, SCREEN_DELAY_TIME);
					}
				}
			});
			screenShotListenHelper.startListen();
			isHasScreenShotListener = true;
		}
	}

	/**
	 * 提供截屏后的界面可重写，默认显示分享截屏popwindow
	 *
	 * @param imagePath 截屏路径
	 */
	protected void onScreenShot(String imagePath) {
		File file = new File(imagePath);
		// A missing file does nothing; decodeFile can still return a null bitmap, which is passed
		// on to the dialog unchanged.
		if (file.exists()) {
			ShareScreenShotEntity shareScreenShotEntity = new ShareScreenShotEntity();
			shareScreenShotEntity.screenBitmap = BitmapFactory.decodeFile(imagePath);
			shareScreenShotEntity.imagePath = imagePath;
			ShareScreenshotDialog.Builder builder = new ShareScreenshotDialog.Builder(this);
			builder.setScreenShotShareListener(this).setShareScreenShotEntity(shareScreenShotEntity).create().show();
		}
	}

	private void stopScreenShotListen() {
		if (screenShotListenHelper != null) {
			screenShotListenHelper.stopListen();
			isHasScreenShotListener = false;
		}
	}


	@Override
	public void onShareScreenshot(FlightShareManager.ShareType type, ShareScreenShotEntity shareScreenShotEntity) {
		// Forwards the share type picked in the dialog, with the same entity, to the share
		// manager.
		FlightShareManager.getInstance(this).shareImage(this, type, shareScreenShotEntity);
	}

	private Handler mHandler;
	private Runnable mRefreshPagerRunnable;
	/**
	 * 默认15分钟
	 */
	private static final long PAGER_DELAY_DURATION = 15 * 60 * 1000;

	protected void startRefreshPagerListener() {
		// The runnable is made once and reused; if start is called twice, the first run removes
		// the other pending post, so refreshPager runs once.
		if (mRefreshPagerRunnable == null) {
			mRefreshPagerRunnable = new Runnable() {
				@Override
				public void run() {
					mHandler.removeCallbacks(this);
					refreshPager();
				}
			};
		}

		if (mHandler == null) {
			mHandler = new Handler();
		}
		long pagerDelayDuration = PAGER_DELAY_DURATION;
		CommonConfig commonConfig = CommonConfigManager.getInstance(this).getCommonConfig();
		// A configured value replaces the default, e.g. pageOverTimeSec 600 gives 600000 ms; no
		// config or 0 keeps 900000 ms.
		if (commonConfig != null && commonConfig.pageOverTimeSec > 0) {
			pagerDelayDuration = commonConfig.pageOverTimeSec * 1000;
		}
		mHandler.postDelayed(mRefreshPagerRunnable, pagerDelayDuration);
	}

	protected void stopRefreshPagerListener() {
		// Both are dropped so the next start builds fresh ones.
		if (mHandler != null && mRefreshPagerRunnable != null) {
			mHandler.removeCallbacks(mRefreshPagerRunnable);
			mHandler = null;
			mRefreshPagerRunnable = null;
		}
	}

	protected void refreshPager() {

	}

	@SuppressLint("StaticFieldLeak")
	private void getHolidays() {
		if ("pluginFlavor".equals("pluginFlavor")) {
			DatePickerManager datePickerManager = DatePickerManager.getInstance(this);
			// Runs only while the shared holiday map is empty, so later activities skip the load
			// once it is filled.
			if (datePickerManager.holidayMap.isEmpty()) {
				AsyncTask<Void, Void, List<HolidayEntity>> getHolidayDateTask = new AsyncTask<Void, Void, List<HolidayEntity>>() {
					@Override
					protected List<HolidayEntity> doInBackground(Void... param) {
						// Cached JSON from the cache dir; empty yields null, which is then passed
						// to setHolidayList.
						String holidayDateNames = Utils.restoreStringData(getCacheDir() + "//holidaydatenames");
						if (TextUtils.isEmpty(holidayDateNames)) {
							return null;
						}
						HolidayDatesAndNames holidayDatesAndNames = JSON.parseObject(holidayDateNames, HolidayDatesAndNames.class);
						List<String> holidayDate = holidayDatesAndNames.holidayAndNames.date;
						List<String> holidayName = holidayDatesAndNames.holidayAndNames.name;
						// Window runs from day 1 of the current month to the last day of the month
						// 12 months later.
						Calendar calendar = DateTimeUtils.getCurrentDateTime();
						calendar.set(Calendar.DAY_OF_MONTH, 1);
						String current = DateTimeUtils.formatCalendarToDateString(calendar);
						calendar.add(Calendar.MONTH, 12);
						calendar.set(Calendar.DAY_OF_MONTH, DateTimeUtils.getDaysInMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
						String last = DateTimeUtils.formatCalendarToDateString(calendar);
						List<HolidayEntity> list = new ArrayList<HolidayEntity>();
						if (holidayDate != null && holidayDate.size() > 0) {
							for (int i = 0; i < holidayDate.size(); i++) {
								String day = holidayDate.get(i);
								// Dates are compared as strings, so they must sort the same way as
								// the formatter's output; names are read at the same index, so the
								// name list must be at least as long.
								if (day.compareTo(current) >= 0 && day.compareTo(last) <= 0) {
									HolidayEntity holidayEntity = new HolidayEntity(day, holidayName.get(i));
									list.add(holidayEntity);
								}
							}
						}
						return list;
					}

					@Override
					protected void onPostExecute(List<HolidayEntity> list) {
						//将假期数据放入日历插件
						DatePickerManager.getInstance(PluginBaseActivity.this).setHolidayList(list);
						//如果有更新，更新假期标签文字
						updateHoliday();
					}
				};
				getHolidayDateTask.execute();
			}
		}
	}


	/**
	 * @Description:假期数据更新时更新页面, 没用就别覆写
	 */
	protected void updateHoliday() {

	}

	protected void goToContactsPager() {
		// Opens a picker limited to phone-number entries; the pick returns under
		// ACTIVITY_PICK_CONTACT.
		Intent intent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
		intent.setType(Phone.CONTENT_TYPE);
		startActivityForResult(intent, ACTIVITY_PICK_CONTACT);
	}

	/**
	 * True when any of the given permissions was denied with "never ask again".
	 */
	protected boolean hasSomePermissionPermanentlyDenied(String... params) {
		return ElongPermissions.somePermissionPermanentlyDenied(this, (List<String>) Arrays.asList(params));
	}

	/**
	 * android 6.0 权限相关
	 */
	protected boolean goToSettingPermissions(String notifyMsg, String... params) {
		boolean mNeverAskAgain = ElongPermissions.somePermissionPermanentlyDenied(this, (List<String>) Arrays.asList(params));
		// The settings dialog is shown only in that case, with the no_pem text when notifyMsg is
		// empty; the return value tells callers whether it was shown.
		if (mNeverAskAgain) {
			AppSettingsDialog.Builder settingsBuilder = new AppSettingsDialog
					.Builder(this).setTitle("应用需要授权").setRationale(TextUtils.isEmpty(notifyMsg) ? getString(R.string.no_pem) : notifyMsg)
					.setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
					.setNegativeButton(R.string.common_cancel).setPositiveButton(R.string.common_sure);
			settingsBuilder.build().show();
		}
		return mNeverAskAgain;
	}

	protected void requestLocationFilePermissions() {
		// Requests only when hasPermissions is false; results come back through
		// onRequestPermissionsResult under code 4.
		if (!ElongPermissions.hasPermissions(this, LOCATION_FILE_PEM_PARAMS)) {
			ElongPermissions.requestPermissions(this, "请求获取地址权限", PERMISSION_LOCATION_FILE_CODE, LOCATION_FILE_PEM_PARAMS);
		}
	}

	protected void requestLocationPermissions() {
		if (!ElongPermissions.hasPermissions(this, LOCATION_PEM_PARAMS)) {
			ElongPermissions.requestPermissions(this, "请求获取地址权限", PERMISSION_LOCATION_CODE, LOCATION_PEM_PARAMS);
		}
	}

	protected void requestFilePermissions() {
		if (!ElongPermissions.hasPermissions(this, STORAGE_PEM_PARAMS)) {
			ElongPermissions.requestPermissions(this, "请求SD卡写权限", PERMISSION_FILE_CODE, STORAGE_PEM_PARAMS);
		}
	}

	/**
	 * 申请通讯录的权限
	 */
	protected void requestContactsPermissions() {
		if (!ElongPermissions.hasPermissions(this, CONTACTS_PEM_PARAMS)) {
			ElongPermissions.requestPermissions(this, "请求联系人读写权限", PERMISSION_CONTACTS_CODE, CONTACTS_PEM_PARAMS);
		}
	}


	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes this activity as the callback receiver, so the empty granted/denied hooks are
		// what subclasses override.
		com.velralio.utils.permissions.ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void run() {
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void disableAutoFill() {
		// NO_EXCLUDE_DESCENDANTS keeps autofill off for the whole view tree, not just the decor
		// view.
		getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
	}

	protected void gotoPluginWebView(Context context, String url,
									 String title, boolean isNeedHead, int requestCode) {
		try {
			// An empty url does nothing and the title is optional; any exception while launching
			// is printed and dropped.
			if (!TextUtils.isEmpty(url)) {
				Intent messageIntent = new Intent(context,
						WebViewActivity.class);
				if (!TextUtils.isEmpty(title)) {
					messageIntent.putExtra("title", title);
				}
				messageIntent.putExtra("isNeedHead", isNeedHead);
				messageIntent.putExtra("url", url);
				startActivityForResult(messageIntent, requestCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
