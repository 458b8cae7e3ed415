/*
 * Base fragment that sends flight requests through RequestExecutor and tracks them alongside a
 * loading dialog and a timeout dialog. requestHttp attaches the logged-in user's details, the
 * response class and the API metadata, then runs the request with this fragment as its callback
 * and records it in runningList. onTaskReady shows the loading dialog for flagged requests, and
 * onTaskPost and onTaskError remove them and dismiss it. onPause cancels some unfinished requests
 * and parks them in waitingList until onResume retries them. Subclasses parse results with
 * parseResult and check them with checkNetworkResponse, which shows error dialogs and handles
 * session-timeout and verify-code error codes.
 */
package com.velralio.flight.base.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.IConfig;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.base.dialogutil.HttpErrorDialog;
import com.velralio.flight.base.dialogutil.HttpLoadingDialog;
import com.velralio.flight.base.dialogutil.HttpTimeoutDialog;
import com.velralio.flight.base.dialogutil.IHttpErrorConfirmListener;
import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.flight.entity.request.UserInfo;
import com.velralio.flight.interfaces.OnNetworkErrorListener;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.PopupWindowUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 带有网络请求功能的 Fragment
 */
public class BaseVolleyFragment extends Fragment implements IResponseCallback, IHttpErrorConfirmListener {

    public static final int ACTIVITY_REFRESH_SESSION = 1000; // 刷新session的请求码
    public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000"; // 需要填写验证码的ErrorCode
    public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001"; // 需要重新登录的ErrorCode

    private HttpLoadingDialog loadingDialog; // 加载对话框
    private HttpTimeoutDialog timeoutDialog; // 超时对话框
    /**
     * Requests sent by requestHttp or retried in onResume that have not yet posted or failed;
     * onPause and onDestroy walk this list to cancel work.
     */
    private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
    /**
     * Requests cancelled by onPause, held until onResume retries them or onDestroy cancels them.
     */
    private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();
    
    /**
     * Chooses which session-timeout branch checkNetworkResponse takes: while true, a timeout opens
     * the login screen; loginForSessionTimeout sets it false, after which timeouts fail silently.
     * Nothing in this class sets it back to true.
     */
    private boolean isSessionTimeoutFirstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialogs are built here, so showLoading, dismissAllDialog and bindDialogRequest must
        // not run before onCreate.
        initDialog();
    }
    
    private void initDialog() {
        // 初始化加载对话框
        loadingDialog = new HttpLoadingDialog(getActivity());
        // 初始化超时对话框
        timeoutDialog = new HttpTimeoutDialog(getActivity());
    }

    public void bindDialogRequest(ElongRequest request) {
        // 把正在进行的请求传给Dialog
        loadingDialog.bindRequest(request);
        timeoutDialog.bindRequest(request);
        // Registering this fragment lets the timeout dialog call back onHttpErrorConfirm and
        // onHttpContinue.
        timeoutDialog.bindHttpErrorConfirmListener(this);
    }

    public void showLoading() {
        if(!loadingDialog.isShowing()) {
            // Any open timeout dialog is closed first so only the loading dialog is visible.
            dismissAllDialog();
            loadingDialog.show();
        }
    }

    /**
     * 消失所有对话框
     */
    public void dismissAllDialog() {
        if(loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if(timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
    }

    @Override
    public void onHttpErrorConfirm(ElongRequest httpSetting) {
        // 点击超时重试
    }

    @Override
    public void onHttpContinue(ElongRequest httpSetting) {
        // Continuing after a timeout puts the loading dialog back up.
        showLoading();
    }

    /**
     * 发送网络请求
     * @param option 请求参数
     * @param husky 请求元数据
     * @param beanClass 请求响应体
     * @return Request对象
     */
    public ElongRequest requestHttp(BaseFlightRequest option, IHusky husky,
                                    Class<? extends IResponse<?>> beanClass) {
        // Same as the four-argument form with dialogFlag false, so no loading dialog is shown.
        return requestHttp(option, husky, beanClass, false);
    }

    /**
     * 发送网络请求
     * @param option 请求参数
     * @param husky 请求元数据
     * @param beanClass 请求响应体
     * @param dialogFlag 是否显示加载中对话框
     * @return Request对象
     */
    public ElongRequest requestHttp(BaseFlightRequest option, IHusky husky,
                                    Class<? extends IResponse<?>> beanClass, boolean dialogFlag) {
        // User details are attached only when logged in; otherwise option.userInfo keeps whatever
        // the caller set.
        if(User.getInstance().isLogin()) {
            UserInfo info = new UserInfo();
            info.cardNo = String.valueOf(User.getInstance().getCardNo());
            info.level = User.getInstance().getNewMemelevel();
            info.phoneNo = User.getInstance().getPhoneNo();
            info.mail = User.getInstance().getEmail();
            info.phoneModel = Build.MODEL; // get phone model
            info.phoneBrand = Build.BRAND; // get phone brand
            option.userInfo = info;
        }

        if(beanClass != null) {
            option.setBeanClass(beanClass);
        } else {
            // A null beanClass falls back to BaseResponse.
            option.setBeanClass(BaseResponse.class);
        }
        option.setHusky(husky);

        ElongRequest elongRequest = null;
        try {
            // With this fragment as the callback, onTaskReady, onTaskPost and onTaskError receive
            // this request's events. If process or executeRequest throws, the exception is only
            // printed and null is returned, so callers must check the result.
            elongRequest = RequestExecutor.executeRequest(option.process(), this);
            // Stored on the request so the callbacks know whether to show and dismiss dialogs for
            // it.
            elongRequest.setShowDialog(dialogFlag);
            runningList.add(elongRequest);
            if(IConfig.getDebugOn()){
                Log.e("elong request:head", option.getHttpHeader().toString()); 
                Log.e("elong request:api", husky.toString());
                Log.e("elong request:data", JSON.toJSONString(option));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return elongRequest;
    }

    @Override
    public void onTaskReady(ElongRequest request) {
        // Only requests sent with dialogFlag true bind to and show the loading dialog.
        if(request.isShowDialog()) {
            bindDialogRequest(request);
            showLoading();
        }
    }

    @Override
    public void onTaskDoing(ElongRequest request) {
    }

    /**
     * 进行网络结果解析
     * @param res 包含解析结果的响应体
     * @return 网络请求结果
     */
    protected JSONObject parseResult(IResponse<?> res) {
        if (res == null)
            return null;

        JSONObject root = null;
        try {
            // Expects a StringResponse holding a JSON object; malformed JSON is printed and yields
            // null, which checkNetworkResponse then reports as a network error.
            root = (JSONObject) JSONObject.parse(((StringResponse) res).getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root == null ? null : root;
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // Removal happens before the null check, so the request leaves runningList even when the
        // response is missing, but in that case its dialog is not dismissed.
        runningList.remove(request);
        if(request == null || response == null) {
            return;
        }
        if(request.isShowDialog()) {
            dismissAllDialog();
        }
        if (IConfig.getDebugOn()) {
            Log.e("elong network", request.getRequestOption().getHusky().toString());
            Log.e("elong network", request.getRequestOption().build());
            Log.e("elong network", JSON.toJSONString(response));
        }
    }

    @Override
    public void onTaskCancel(ElongRequest request) {
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
    }

    /**
     * 网络错误时处理
     * @param request 网络请求出错的请求体
     * @param exception 抛出异常
     */
    @Override
    public void onTaskError(final ElongRequest request, NetFrameworkError exception) {
        // A failed request leaves runningList; only one that showed a loading dialog gets the
        // error dialog, with this fragment as its confirm listener.
        runningList.remove(request);
        if(request.isShowDialog()) {
            dismissAllDialog();
            HttpErrorDialog.ShowConfirmWithDail(getActivity(), request, "网络连接错误，请检查您的网络设置！",
                    this);
        }
    }

    @Override
    public void onResume() {
        // Requests parked by onPause are restarted and tracked again before waitingList is
        // emptied.
        for(ElongRequest request : waitingList) {
            request.retry();
            runningList.add(request);
        }
        waitingList.clear();
        super.onResume();
    }

    @Override
    public void onPause() {
        Iterator<ElongRequest> iterator = runningList.iterator();
        while(iterator.hasNext()) {
            ElongRequest request = iterator.next();
            // Only requests with a non-zero queue level that are processing but not in the network
            // stage are cancelled and parked; removing through the iterator avoids a
            // ConcurrentModificationException while walking runningList.
            if(request.getRequestOption().getQueneLev() != 0 && request.isProcess() && !request
                    .isInNetworkProcess()) {
                request.cancel();
                iterator.remove();
                waitingList.add(request);
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        for(ElongRequest request : runningList) {
            // Level-zero requests are left alone; others still processing are cancelled, as are
            // parked requests with a non-zero level.
            if(request.getRequestOption().getQueneLev() != 0 && request.isProcess()) {
                request.cancel();
            }
        }

        for(ElongRequest request : waitingList) {
            if(request.getRequestOption().getQueneLev() != 0) {
                request.cancel();
            }
        }
        // Closes any dialogs that are still open when the fragment is destroyed.
        dismissAllDialog();
        super.onDestroy();
    }

    /**
     * 网络错误校验
     * @param response 网络结果
     * @return 是否请求成功
     */
    public boolean checkNetworkResponse(Object response, Object... params) {
        // response is expected to be the JSONObject from parseResult. If params[0] is given, it
        // must be an OnNetworkErrorListener, and its onNetWorkError runs when the error dialog's
        // positive button is pressed.
        JSONObject res = (JSONObject) response;
        OnNetworkErrorListener listener = null;
        if(params != null && params.length > 0) {
            listener = (OnNetworkErrorListener) params[0];
        }
        boolean result = true;
        // A null response, meaning none arrived or the JSON could not be parsed, shows the network
        // error and fails.
        if(res == null) {
            if(listener != null) {
                final OnNetworkErrorListener listener1 = listener;
                DialogUtils.showInfo(getActivity(), R.string.network_error,
                        DialogInterface.BUTTON_POSITIVE, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(which == DialogInterface.BUTTON_POSITIVE) {
                                    listener1.onNetWorkError(); // 点击重试
                                }
                            }
                        });
            } else {
                DialogUtils.showInfo(getActivity(), R.string.network_error,
                        DialogInterface.BUTTON_POSITIVE);
            }
            return false;
        } else if (res.getBooleanValue("jsonHelperError")) {
            int stringId = R.string.network_error;
            // Maps the helper code to a message: 0 network, 1 server, 2 unknown; any other value
            // keeps the network message, so code 5 shows network_error.
            switch (res.getIntValue("jsonHelperErrorCode")) {
                case 0:
                    stringId = R.string.network_error;
                    break;
                case 1:
                    stringId = R.string.server_error;
                    break;
                case 2:
                    stringId = R.string.unknown_error;
                    break;
            }
            if(listener != null) {
                final OnNetworkErrorListener listener1 = listener;
                DialogUtils.showInfo(getActivity(), stringId,
                        DialogInterface.BUTTON_POSITIVE, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(which == DialogInterface.BUTTON_POSITIVE) {
                                    listener1.onNetWorkError(); // 点击重试
                                }
                            }
                        });
            } else {
                DialogUtils.showInfo(getActivity(), stringId,
                        DialogInterface.BUTTON_POSITIVE);
            }
            return false;
        }

        // fastjson reads a missing IsError as false, so a response without that field counts as
        // success.
        result = !res.getBooleanValue("IsError");
        // Checks run in this order: a first session timeout opens login, a later timeout fails
        // silently, then the verify-code check runs; any other error falls through to the
        // ErrorMessage dialog.
        if (!result) {
            // IsError为false代表请求无异常。其余情况一律当成请求结果出现问题
            if (isLoginForSessionTimeout(res)) {
                // session超时，重新登录
                loginForSessionTimeout();
                return false;
            } else if (isNoLoginForSessionTimeout(res)) {
                // session超时，不重新登录
                return false;
            } else if (isNeedVerifyCode(res)) {
                // 需要验证码
                showInputVerifyCodeWindow(res);
                return false;
            }
            // 显示接口返回的ErrorMessage，为空时显示未知错误
            String errorMessage = res.getString("ErrorMessage");
            if (Utils.isEmptyString(errorMessage)) {
                errorMessage = getString(R.string.unknown_error);
            }
            if(listener != null) {
                final OnNetworkErrorListener listener1 = listener;
                DialogUtils.showInfo(getActivity(), errorMessage, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            listener1.onNetWorkError(); // 点击重试
                        }
                    }
                });
            } else {
                DialogUtils.showInfo(getActivity(), errorMessage, null);
            }
            return false;
        }

        // Reached only when IsError is false, so this is always true.
        return result;
    }

    /**
     * 处理session超时，重新登录
     */
    protected void loginForSessionTimeout() {
        // Cleared before login opens, so the next session_1001 response fails silently instead of
        // reopening the login screen.
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("redirect", false);
        // The login result comes back through onActivityResult with ACTIVITY_REFRESH_SESSION as
        // the request code.
        startActivityForResult(intent, ACTIVITY_REFRESH_SESSION);
    }

    /**
     * 是否需要登录
     */
    protected boolean isLoginForSessionTimeout(JSONObject response) {
        return response != null && ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode")) && isSessionTimeoutFirstTime;
    }

    protected boolean isNoLoginForSessionTimeout(JSONObject response) {
        // Matches the timeout error code or the fixed expired-login ErrorMessage text, but only
        // after the first login attempt has cleared isSessionTimeoutFirstTime.
        return response != null && (ERROR_CODE_SESSION_TIMEOUT.equals(response.getString("ErrorCode"))
                || "登陆已经过期，请您重新登陆!".equals(response.getString("ErrorMessage"))) && !isSessionTimeoutFirstTime;
    }

    /**
     * 是否需要验证码
     */
    protected boolean isNeedVerifyCode(JSONObject response) {
        return response != null && ERROR_CODE_NEED_VERIFYCODE.equals(response.getString("ErrorCode"));
    }

    /**
     * 显示弹出验证码填写窗口
     */
    protected void showInputVerifyCodeWindow(JSONObject response) {
        if (response != null) {
            // The checkUrl value is passed to the popup as the verify-code image address, shown
            // with the verify_code_input_dialog layout.
            String verifyCodeImgurl = response.getString("checkUrl");
            PopupWindowUtils.popupNeedVerifyCodeDialog(getActivity(), R.layout.verify_code_input_dialog, verifyCodeImgurl);
        }
    }

}
