/*
 * Base class for the flight screens. onCreate runs a fixed setup chain (local state from the saved
 * bundle or the intent extras, a subclass data hook, the content view, header listeners, a
 * screenshot helper). Each instance is pushed on a shared activity stack through Utils and popped
 * exactly once. Instances registered with the list lose their async tasks when they finish. Server
 * replies, as fastjson objects, go through the check methods, which turn failures into dialogs, a
 * login redirect or a verify-code popup. A local "action.finishActivity" broadcast closes
 * instances by class name or all at once. Intents started here carry a launch timestamp that the
 * started screen uses to log its startup time.
 */
package com.velralio.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.ActivityCrashHandler;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.activity.FlightListActivity;
import com.velralio.flight.base.receiver.BaseBroadcastReceiver;
import com.velralio.flight.activity.FlightsInfoActivity;
import com.velralio.flight.activity.FlightsOrderFillinActivity;
import com.velralio.flight.activity.FlightsSearchActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.ShareScreenShotEntity;
import com.velralio.flight.interfaces.OnNetworkErrorListener;
import com.velralio.flight.manager.FlightShareManager;
import com.velralio.flight.ui.CustomDialogBuilder;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.ElongValidator;
import com.velralio.flight.utils.PopupWindowUtils;
import com.velralio.flight.utils.ScreenShotListenManager;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.CustomRelativeLayout;
import com.velralio.flight.widget.dialog.ShareScreenshotDialog;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.myelong.usermanager.User;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public abstract class PluginBaseActivity extends FragmentActivity implements View.OnClickListener,
        CustomDialogBuilder.Observer, ShareScreenshotDialog.ScreenShotShareListener {

    public static final String TAG = "PluginBaseActivity";

    public static final int EXCEPTION_TYPE_NORMAL = 0;

    /**
     * ErrorCode value that makes both dialog-showing check methods open the verify-code input
     * popup instead of an error dialog.
     */
    public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";

    /**
     * ErrorCode for an expired session. Only the first occurrence per instance opens the login
     * screen; later ones fail silently.
     */
    public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";

    /**
     * Request code for the LoginActivity launch, so a subclass can react to the login result in
     * onActivityResult.
     */
    public static final int ACTIVITY_REFRESH_SESSION = 1000;

    public String m_serviceTelNumber = "4001234567";

    protected String m_refreshAction;

    /**
     * State bag taken from the saved state or the intent extras. It is never null after
     * initLocalData, and onSaveInstanceState copies it into outState.
     */
    protected Bundle myBundle;

    /**
     * Set true by finish() or the home button. isAlive returns its negation, and onDestroy uses it
     * to decide whether the stack still needs a pop.
     */
    protected boolean m_isFinishing;

    protected Object m_refreshParams;

    protected boolean m_refreshFinished;

    protected boolean m_refreshCompressData;

    /**
     * Created in initLocalData and set to null after finish() or a home click, so code touching it
     * afterwards has to check for null.
     */
    protected ArrayList<BaseAsyncTask> m_runningTasks;

    private SharedPreferences s_prefrences;

    /**
     * Created in initLocalData and dropped by preFinish; getLoadingDialog rebuilds it on demand
     * with the same settings.
     */
    private CustomDialogBuilder loadingDialog;

    private CustomDialogBuilder timeoutDialog;

    /**
     * Starts true. loginForSessionTimeout clears it, which routes every later session-timeout
     * reply to the silent branch.
     */
    private boolean isSessionTimeoutFirstTime = true;

    /**
     * elapsedRealtime of the last click that isWindowLocked accepted. Stays 0 until the first
     * accepted click.
     */
    protected long mLastOnClickTime = 0;

    /**
     * Wall-clock launch time read from the starting intent. 0 means no timestamp was passed, and
     * startup timing is then skipped.
     */
    private long mcurrentTimeMillis;

    /**
     * Wait between a screenshot notification and the onScreenShot call.
     */
    private final static long SCREEN_DELAY_TIME = 1500L;

    ScreenShotListenManager screenShotListenHelper;

    /**
     * Tracks whether startScreenShotListen or stopScreenShotListen ran last.
     */
    boolean isHasScreenShotListener;

    /**
     * Looks up the default preferences once, then reuses the cached instance.
     */
    public SharedPreferences getPrefrences() {
        if (s_prefrences == null) {
            s_prefrences = PreferenceManager.getDefaultSharedPreferences(this);
        }

        return s_prefrences;
    }

    private MyBroadCastReceiver mBroadCastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBroadCastReceiver = new MyBroadCastReceiver(this);
        // The launching activity stores this extra in its startActivity override. When it is
        // absent, the default of 0 keeps timing off.
        long longExtra = getIntent().getLongExtra("mcurrentTimeMillis", 0L);
        Log.v("devtrace","longExtra==="+longExtra);
        if (longExtra > 0) mcurrentTimeMillis = longExtra;
        // Order matters. initLocalData sets myBundle, the task list and the loading dialog that
        // the later hooks may use. initViewByLocalData has to follow initContentView because it
        // looks up header views that exist only once the content view is set.
        initLocalData(savedInstanceState);
        initialData();
        initContentView();
        initViewByLocalData();
        initScreenshotTakenHelper();
    }

    /**
     * Replaces the plain header title with a depart/arrow/arrive row. The layout must contain all
     * of these ids, otherwise findViewById returns null here.
     */
    protected void setFlightInfo(String startCity, String endCity, boolean isRound) {
        TextView departTV = (TextView) findViewById(R.id.flight_info_title_depart);
        TextView arrivalTV = (TextView) findViewById(R.id.flight_info_title_arrive);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);

        findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.common_head_title).setVisibility(View.GONE);
        departTV.setText(startCity);
        arrow.setImageResource(isRound ? R.drawable.top_arrow_arround : R.drawable.top_arrow_single);
        arrivalTV.setText(endCity);
    }

    protected void setFlightInfo(String startCity, String endCity) {
        setFlightInfo(startCity, endCity, false);
    }

    /**
     * Empty hook that runs after initLocalData and before initContentView.
     */
    protected void initialData() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadCastReceiver);
        // An activity destroyed without finish (recreated by the system) leaves the stack here.
        if (!m_isFinishing) {
            Utils.popActivity();
        }
    }

    /**
     * 初始化UI控件
     */
    protected abstract void initContentView();

    /**
     * Wires the back and home header buttons to onClick only when the current layout has them.
     */
    protected void initViewByLocalData() {
        View view = findViewById(R.id.common_head_back);
        if (view != null) {
            view.setOnClickListener(this);
        }
        view = findViewById(R.id.common_head_home);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 重写该方法时,必须首先调用父类方法
     * 
     * @param savedInstanceState
     */
    protected synchronized void initLocalData(Bundle savedInstanceState) {
        // Saved state wins over intent extras. After recreation the bundle that
        // onSaveInstanceState filled from myBundle comes back here.
        myBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (myBundle == null) {
            myBundle = new Bundle();
        }

        m_isFinishing = false;
        m_refreshFinished = false;
        m_refreshCompressData = true;
        // Paired with exactly one Utils.popActivity: in finish() when the screen is closed, or in
        // onDestroy when the system destroys it without finishing.
        Utils.pushActivity(this);

        m_isFinishing = false;
        m_runningTasks = new ArrayList<BaseAsyncTask>();

        ElongValidator.setSpecialCharacters(this);

        // Not cancelable, so the user cannot dismiss it while a request runs.
        loadingDialog = new CustomDialogBuilder(this, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
        loadingDialog.setCancelable(false);
        loadingDialog.setObserver(this);
        ActivityCrashHandler.getInstance().init(this);
    }

    /**
     * Sends system back through back() so it also reports the analytics back event. super is not
     * called.
     */
    public void onBackPressed() {
        back();
    }

    /**
     * 初始化截屏监听
     */
    private void initScreenshotTakenHelper() {
        screenShotListenHelper = ScreenShotListenManager.newInstance(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screenshots are listened for only between onStart and onStop.
        startScreenShotListen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopScreenShotListen();
    }

    /**
     * Finishes first, then reports a back event for the known flight pages.
     */
    public void back() {
        finish();
        sendPageBackEvent(this);
    }

    /**
     * 埋点
     */
    private void sendPageBackEvent(Activity activity) {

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

        if (!TextUtils.isEmpty(pageName))
            EventReportTools.sendPageSpotEvent(pageName, "back");
    }

    @Override
    public void finish() {
        // hide keyboard
        final View decorView = getWindow().peekDecorView();
        // peekDecorView returns null when no window decor has been created yet, for example when
        // finish() is called before setContentView.
        if (null != decorView) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
        preFinish();
        m_isFinishing = true;
        cancelRunningTasks();
        m_runningTasks = null;
        super.finish();
        Utils.popActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any keyboard left open when the screen comes back to the front.
        Utils.hideInputKeyboard(this, getWindow().getDecorView());
        // The Umeng statistics session starts here and is closed by the matching onPause call.
        MobclickAgent.onResume(this); // 友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);// 友盟统计

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Clears the refresh state and both dialogs. An override that skips super leaves the dialogs
     * showing after finish.
     */
    protected void preFinish() {
        m_refreshAction = null;
        m_refreshParams = null;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (timeoutDialog != null && timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }

        loadingDialog = null;
        timeoutDialog = null;
    }

    /**
     * Cancels each registered task with interruption allowed, then empties the list. Does nothing
     * when the list is null.
     */
    protected void cancelRunningTasks() {
        if (m_runningTasks != null) {
            int size = m_runningTasks.size();
            for (int i = 0; i < size; ++i) {
                m_runningTasks.get(i).cancel(true);
            }
            m_runningTasks.clear();
        }
    }

    public void setHeader(int resId) {
        // -1 works as a sentinel that clears the title. Any other value is treated as a string
        // resource id.
        if (resId == -1) {
            setHeader((String) null);
        } else {
            setHeader(getString(resId));
        }
    }

    protected void setHeader(String content) {
        TextView tv = (TextView) findViewById(R.id.common_head_title);
        tv.setText(content);
    }

    /**
     * A screen setting of the host app's base activity; this module keeps no such setting.
     */
    protected void setFlags(int flags, boolean enabled) {
    }

    /**
     * null hides the button and detaches its listener. Any other text shows it and routes clicks
     * to onClick. The base onClick handles only back and home, so a subclass must override onClick
     * to react to this button.
     */
    protected void setConfirmButton(String text) {
        TextView tv = (TextView) findViewById(R.id.common_head_ok);
        boolean isHide = (text == null);

        tv.setOnClickListener(isHide ? null : this);
        tv.setVisibility(isHide ? View.GONE : View.VISIBLE);

        if (!isHide) {
            tv.setText(text);
        }
    }

    protected void setConfirmIcon(int resId) {
        ImageView imageView = (ImageView) findViewById(R.id.common_head_right);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
    }

    /**
     * The home branch marks the screen finishing and drops its tasks, but does not call finish()
     * itself. The "all" broadcast sent by back2HomeActivity closes it through the receiver.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_head_back) {
            back();
        } else if (id == R.id.common_head_home) {
            m_isFinishing = true;
            cancelRunningTasks();
            m_runningTasks = null;
            back2HomeActivity();
        }
    }

    /**
     * 判断是否已经点击
     * 
     * @return
     */
    public boolean isWindowLocked() {
        long current = SystemClock.elapsedRealtime();
        Log.d("time", "current - mLastOnClickTime: " + (current - mLastOnClickTime) + ",current: "
                + current + ",mLastOnClickTime: " + mLastOnClickTime);
        if (current - mLastOnClickTime > 500) {
            mLastOnClickTime = current;
            return false;
        }
        return true;
    }

    /**
     * 回到 SearchActivity
     */
    public void back2HomeActivity() {
        Intent intent = new Intent("action.finishActivity");
        intent.putExtra("className", "all");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        startActivity(new Intent(this, FlightsSearchActivity.class));
    }

    /**
     * 检查服务器返回的数据,以及网络状态的基本属性
     * 
     * @param result
     * @return
     */
    public boolean checkNetworkResponse(Object result, Object... params) {
        JSONObject json = (JSONObject) result;
        OnNetworkErrorListener listener = null;
        if (params != null && params.length > 0) {
            listener = (OnNetworkErrorListener) params[0];
        }
        boolean bool = false;
        if (json != null) {
            // Helper error codes 0, 1 and 2 pick the network, server or unknown message. Any other
            // code keeps the network_error default.
            if (json.getBooleanValue("jsonHelperError")) {
                int code = json.getIntValue("jsonHelperErrorCode");

                int errorId = R.string.network_error;
                switch (code) {
                    case 0:
                        errorId = R.string.network_error;
                        break;
                    case 1:
                        errorId = R.string.server_error;
                        break;

                    case 2:
                        errorId = R.string.unknown_error;
                        break;
                }

                if (listener != null) {
                    final OnNetworkErrorListener thisListener = listener;
                    DialogInterface.OnClickListener cli = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                thisListener.onNetWorkError();
                            }
                        }
                    };
                    DialogUtils.showInfo(this, -1, errorId, cli);
                } else {
                    DialogUtils.showInfo(this, -1, errorId);
                }

            } else {
                // fastjson getBooleanValue returns false for a missing key, so a reply without
                // IsError counts as success.
                bool = !json.getBooleanValue("IsError");
                if (!bool) {
                    // Failure handling goes in a fixed order: a first session timeout opens login,
                    // later timeouts stay silent, a verify-code request opens the popup, and
                    // anything else shows ErrorMessage. The method returns false in every one of
                    // these cases.
                    if (isLoginForSessionTimeout(json)) {

                        loginForSessionTimeout();
                    } else if (isNoLoginForSessionTimeout(json)) {
                        bool = false;

                    } else if (isNeedVerifyCode(json)) {
                        showInputVerifyCodeWindow(json);
                    } else {
                        // An empty or missing ErrorMessage falls back to the generic unknown-error
                        // text.
                        String errorMsg = json.getString("ErrorMessage");
                        if (Utils.isEmptyString(errorMsg)) {

                            errorMsg = getString(R.string.unknown_error);
                        }
                        if (listener != null) {
                            final OnNetworkErrorListener thisListener = listener;
                            DialogInterface.OnClickListener cli = new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        thisListener.onNetWorkError();
                                    }
                                }
                            };
                            DialogUtils.showInfo(this, null, errorMsg, cli);
                        } else {
                            DialogUtils.showInfo(this, null, errorMsg);
                        }
                    }
                }
            }
        } else {
            // A null result is reported as a network error.
            if (listener != null) {
                final OnNetworkErrorListener thisListener = listener;
                DialogInterface.OnClickListener cli = new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            thisListener.onNetWorkError();
                        }
                    }
                };
                DialogUtils.showInfo(this, -1, R.string.network_error, cli);
            } else {
                DialogUtils.showInfo(this, -1, R.string.network_error);
            }
        }

        return bool;
    }

    public void refreshByVerifyCode() {

    }

    /**
     * session过期处理
     */
    protected void loginForSessionTimeout() {
        // Cleared before login starts, so a second timeout reply that arrives before login returns
        // takes the silent branch instead of opening another login.
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("redirect", false);
        startActivityForResult(intent, ACTIVITY_REFRESH_SESSION);
    }

    protected boolean isLoginForSessionTimeout(JSONObject json) {

        return json != null && ERROR_CODE_SESSION_TIMEOUT.equals(json.getString("ErrorCode"))
                && isSessionTimeoutFirstTime;
    }

    protected boolean isNoLoginForSessionTimeout(JSONObject json) {

        // Matches the timeout ErrorCode or one fixed ErrorMessage text, but only after the first
        // timeout has been handled.
        return (json != null && (ERROR_CODE_SESSION_TIMEOUT.equals(json.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!"
                .equals(json.getString("ErrorMessage"))) && !isSessionTimeoutFirstTime);
    }

    protected boolean isNeedVerifyCode(JSONObject json) {

        return json != null && (ERROR_CODE_NEED_VERIFYCODE.equals(json.getString("ErrorCode")));
    }

    protected void showInputVerifyCodeWindow(JSONObject json) {
        if (json != null) {
            // checkUrl from the reply is handed to the popup as its image address.
            String imgurl = json.getString("checkUrl");
            PopupWindowUtils.popupNeedVerifyCodeDialog(this, R.layout.verify_code_input_dialog, imgurl);
        }
    }

    public ICustomDialog getLoadingDialog() {
        // Needed after preFinish has set the field to null. Uses the same settings as
        // initLocalData.
        if (loadingDialog == null) {
            loadingDialog = new CustomDialogBuilder(this, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
            loadingDialog.setCancelable(false);
            loadingDialog.setObserver(this);
        }
        return loadingDialog;
    }

    /**
     * 检查服务器返回的数据,以及网络状态的基本属性
     * 
     * @param result
     * @return
     */
    public boolean checkJSONResponse(Object result, Object... params) {
        JSONObject json = (JSONObject) result;
        boolean bool = false;
        Log.i("plugin", "--------------- checkjson");
        if (json != null) {
            Log.i("plugin", "---------------x1");
            if (json.getBooleanValue("jsonHelperError")) {
                int code = json.getIntValue("jsonHelperErrorCode");
                switch (code) {
                    case 0:
                        Log.i("plugin", "---------------q1");
                        DialogUtils.showInfo(this, -1, R.string.network_error);
                        break;
                    case 1:
                        Log.i("plugin", "---------------q2");
                        DialogUtils.showInfo(this, -1, R.string.server_error);
                        break;

                    case 2:
                        Log.i("plugin", "---------------q3");
                        DialogUtils.showInfo(this, -1, R.string.unknown_error);
                        break;
                }
                Log.i("plugin", "---------------x1-");
            } else {
                bool = !json.getBooleanValue("IsError");
                if (!bool) {
                    Log.i("plugin", "---------------qq1");
                    if (isLoginForSessionTimeout(json)) {
                        loginForSessionTimeout();
                        Log.i("plugin", "---------------qq2");
                        return false;
                    }

                    if (isNoLoginForSessionTimeout(json)) {
                        Log.i("plugin", "---------------qq3");
                        return false;
                    }

                    if (isNeedVerifyCode(json)) {
                        showInputVerifyCodeWindow(json);
                        Log.i("plugin", "---------------qq4");
                        return false;
                    }
                    Log.i("plugin", "---------------qq5");
                    String errorMsg = json.getString("ErrorMessage");

                    if (Utils.isEmptyString(errorMsg)) {
                        errorMsg = getString(R.string.unknown_error);
                    }
                    Log.i("plugin", "---------------qq6");
                    DialogUtils.showInfo(this, null, errorMsg);
                }

                Log.i("plugin", "---------------qq7");
            }
        } else {
            Log.i("plugin", "---------------x2");
            DialogUtils.showInfo(this, -1, R.string.network_error);
        }
        return bool;
    }

    /**
     * 检查服务器返回的数据,以及网络状态的基本属性
     * 
     * @param result
     * @return
     */
    public boolean checkNoHintJSONResponse(Object result, Object... params) {
        JSONObject json = (JSONObject) result;
        boolean bool = false;
        if (json != null) {
            if (!json.getBooleanValue("jsonHelperError")) {
                bool = !json.getBooleanValue("IsError");
            } else {
                bool = false;
            }
        } else {
            bool = false;
        }
        return bool;
    }

    /**
     * 获取控件上的文本
     * 
     * @param v
     * @return
     */
    protected String getStringFromTextComponents(final View v) {
        // EditText is tested before TextView because it is a TextView subclass. Each match returns
        // trimmed text, and any other view type returns null.
        if (v instanceof EditText) {
            return ((EditText) v).getText().toString().trim();
        } else if (v instanceof CustomRelativeLayout) {
            return ((CustomRelativeLayout) v).getText().trim();
        } else if (v instanceof TextView) {
            return ((TextView) v).getText().toString().trim();
        } else {
            return null;
        }
    }

    @Override
    public boolean isAlive() {
        return !m_isFinishing;
    }

    /**
     * 保存临时数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // myBundle entries go into outState before super adds its own view state. Any
            // exception during saving is printed and ignored.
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
        // Keeps myBundle in step with the restored state. onCreate already chose the same bundle
        // in initLocalData.
        if (savedInstanceState != null) {
            myBundle = savedInstanceState;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Copies the extras and goes through the overridden startActivityForResult, so the launch
     * timestamp is added.
     */
    public void myStartActivityForResult(Class<? extends Activity> cls, Bundle b, int requestCode) {
        Intent intent = new Intent();
        if (b != null) {
            intent.putExtras(b);
        }
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle b) {
        Intent intent = new Intent();
        if (b != null) {
            intent.putExtras(b);
        }
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        // Stamps the wall-clock launch time, which the started screen's onCreate reads when it
        // derives from this class.
        long currentTimeMillis = System.currentTimeMillis();
        intent.putExtra("mcurrentTimeMillis", currentTimeMillis);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        long currentTimeMillis = System.currentTimeMillis();
        intent.putExtra("mcurrentTimeMillis", currentTimeMillis);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.v("devtrace","hasFocus==="+hasFocus+"mcurrentTimeMillis==="+mcurrentTimeMillis);
        if (hasFocus && mcurrentTimeMillis > 0) {
            long useTime = System.currentTimeMillis() - mcurrentTimeMillis;
            // Logs the superclass of the runtime class, not the runtime class itself.
            String className = this.getClass().getSuperclass().getName();
            if (useTime < 2000) {
                try {
                    // Appends a line of the form "start\t<class>useTime\t<n>ms" plus CRLF to a
                    // file under the path returned by Utils.getSDPath.
                    Utils.fileWriter(Utils.getSDPath() + "/ElongPluginAppProperty.txt", "start\t" + className + "useTime\t" + useTime
                            + "ms\r\n");
                } catch (IOException e) {

                    e.printStackTrace();
                }
                Log.v("devtrace", "start  =" + className + "useTime==" + useTime);
            }
        }
    }

    /**
     * Handles "action.finishActivity". The isFinishing checks keep an instance that is already
     * closing from being finished twice.
     */
    class MyBroadCastReceiver extends BaseBroadcastReceiver {

        public MyBroadCastReceiver(Context context) {
            super(context);
        }

        @Override
        public IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter("action.finishActivity");
            return filter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String className = intent.getStringExtra("className");

            // The exact runtime class name must match, so subclass instances do not close on their
            // parent's name.
            if (className != null && className.equals(PluginBaseActivity.this.getClass().getName())
                    && !PluginBaseActivity.this.isFinishing()) {
                PluginBaseActivity.this.finish();
            }
            if (className != null && !PluginBaseActivity.this.isFinishing() && "all".equals(className)) {
                PluginBaseActivity.this.finish();
            }
        }

    }

    /**
     * finish指定class
     * 
     * @param clazz
     */
    protected void finishActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent("action.finishActivity");
        intent.putExtra("className", clazz.getName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * finish指定class
     * 
     * @param clazzs
     */

    @SuppressWarnings("unchecked")
    @SafeVarargs
    protected final void finishActivities(Class<? extends Activity>... clazzs) {
        for (Class<? extends Activity> clazz : clazzs) {
            finishActivity(clazz);
        }
    }

    private void startScreenShotListen() {
        if (screenShotListenHelper != null) {
            // A fresh listener is installed on each onStart. A shot that arrives while the screen
            // is not alive stops listening instead.
            screenShotListenHelper.setListener(new ScreenShotListenManager.OnScreenShotListener() {

                @Override
                public void onShot(final String imagePath) {
                    if (isAlive()) {
                        // 延时1500毫秒处理截屏
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // Checks again, because the screen may have finished during the
                                // delay.
                                if (!isFinishing())
                                    onScreenShot(imagePath);

                            }
                        }, SCREEN_DELAY_TIME);
                    } else {
                        stopScreenShotListen();
                    }
                }
            });

            screenShotListenHelper.startListen();
            isHasScreenShotListener = true;
        }
    }

    /**
     * 发现截屏后，执行这个方法，子类可重写
     * 
     * @param imagePath
     */
    protected void onScreenShot(String imagePath) {
        // A missing file is ignored. Otherwise the full image is decoded and a share dialog opens,
        // which reports back through onShareScreenshot.
        File file = new File(imagePath);
        if (file.exists()) {
            ShareScreenShotEntity entity = new ShareScreenShotEntity();
            entity.screenBitmap = BitmapFactory.decodeFile(imagePath);
            entity.imagePath = imagePath;
            new ShareScreenshotDialog.Builder(this).setScreenShotShareListener(this)
                    .setShareScreenShotEntity(entity).create().show();
        }

    }

    private void stopScreenShotListen() {
        if (screenShotListenHelper != null) {
            screenShotListenHelper.stopListen();
            isHasScreenShotListener = false;
        }
    }

    @Override
    public void onShareScreenshot(FlightShareManager.ShareType shareType, ShareScreenShotEntity entity) {
        // Passes the chosen share type and the screenshot entity to the share manager.
        FlightShareManager.getInstance(this).shareImage(this, shareType, entity);
    }

}
