/*
 * Base fragment that sends network requests, tracks them, shows loading, timeout and error
 * dialogs, and checks server JSON replies. requestHttp starts a request with this fragment as
 * callback and adds it to runningList. The framework then calls onTaskReady, onTaskPost or
 * onTaskError, which show or close the dialogs bound to that request. onPause cancels requests
 * that have started but are not yet on the network and parks them in waitingList, and onResume
 * retries them. checkNetworkResponse turns a parsed reply into a pass or fail, showing a message
 * or starting login or a verify-code popup along the way.
 */
package com.velralio.flight.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.dialogutil.HttpErrorDialog;
import com.velralio.flight.dialogutil.HttpLoadingDialog;
import com.velralio.flight.dialogutil.HttpTimeoutDialog;
import com.velralio.flight.dialogutil.IHttpErrorConfirmListener;
import com.velralio.flight.entity.request.MockRequest;
import com.velralio.flight.interfaces.OnNetworkErrorListener;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.PopupWindowUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseVolleyFragment extends Fragment implements IResponseCallback,
		IHttpErrorConfirmListener {
	// 网络请求列表
	private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
	/**
	 * Requests cancelled in onPause before reaching the network; onResume retries each and moves
	 * it back to runningList, which holds requests from requestHttp until onTaskPost or
	 * onTaskError drops them.
	 */
	private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();
	// 网络加载框
	private HttpLoadingDialog loadingDialog;
	// 网络超时框
	private HttpTimeoutDialog timeoutDialog;

	/**
	 * Both dialogs are created here from getActivity(), so they are null before onCreate and no
	 * dialog method may run earlier.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialog();
	}

	private void initDialog() {
		loadingDialog = new HttpLoadingDialog(getActivity());
		timeoutDialog = new HttpTimeoutDialog(getActivity());
	}

	/**
	 * Binds both dialogs to this request and makes this fragment the timeout dialog's
	 * confirm/continue listener.
	 */
	public void bindDialogRequest(ElongRequest request) {
		loadingDialog.bindRequest(request);
		timeoutDialog.bindRequest(request);
		timeoutDialog.bindHttpErrorConfirmListener(this);
	}

	/**
	 * Acts only when loading is not already visible; closing all dialogs first means a timeout
	 * dialog and the loading dialog never show together.
	 */
	public void showLoading() {
		if (!loadingDialog.isShowing()) {
			dismissAllDialog();
			loadingDialog.show();
		}
	}

	public void dismissAllDialog() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
	}

	@Override
	public void onHttpErrorConfirm(ElongRequest request) {
	}

	@Override
	public void onHttpContinue(ElongRequest request) {
		// Continuing after a timeout brings the loading dialog back.
		showLoading();
	}

	public ElongRequest requestHttp(RequestOption requestOption, IHusky husky,
			Class<? extends IResponse<?>> c) {
		// Defaults to no loading dialog.
		return requestHttp(requestOption, husky, c, false);
	}

	public ElongRequest requestHttp(RequestOption requestOption, IHusky husky,
			Class<? extends IResponse<?>> c, boolean showDialog) {
		// A null response class falls back to BaseResponse.
		if (c != null) {
			requestOption.setBeanClass(c);
		} else {
			requestOption.setBeanClass(BaseResponse.class);
		}
		requestOption.setHusky(husky);
		ElongRequest elongRequest = null;
		// If executeRequest throws, the stack trace is printed, null is returned and nothing is
		// tracked, so callers must handle a null request.
		try {
			elongRequest = RequestExecutor.executeRequest(
					requestOption.process(), this);
			// onTaskReady, onTaskPost and onTaskError read this flag to decide whether to touch
			// the dialogs.
			elongRequest.setShowDialog(showDialog);
			runningList.add(elongRequest);
			Log.e("elong request:head", requestOption.getHttpHeader()
					.toString());
			Log.e("elong request:api", husky.toString());
			Log.e("elong request:data", JSON.toJSONString(requestOption));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return elongRequest;
	}

	/**
	 * 网络请求准备
	 * 
	 * @param request
	 */
	public void onTaskReady(ElongRequest request) {
		// Binding before showing ties the dialogs to this request.
		if (request.isShowDialog()) {
			bindDialogRequest(request);
			showLoading();
		}
	}

	/**
	 * 网络请求进行
	 * 
	 * @param request
	 */
	public void onTaskDoing(ElongRequest request) {

	}

	/**
	 * Expects a StringResponse; returns null for a null response or content that fastjson cannot
	 * parse.
	 */
	protected JSONObject parseResult(IResponse<?> response) {
		if (response == null)
			return null;
		JSONObject jsonObject = null;
		try {
			jsonObject = (JSONObject) JSONObject
					.parse(((StringResponse) response).getContent());
		} catch (JSONException ex) {
		}
		if (jsonObject == null) {
			return null;
		}
		return jsonObject;
	}

	/**
	 * 网络请求事后
	 * 
	 * @param request
	 * @param response
	 */
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		// Removal comes before the null check, so null and mock requests are dropped from tracking
		// too; mock requests then skip dialog handling and logging.
		runningList.remove(request);
		if (request == null || response == null
				|| request instanceof MockRequest) {
			return;
		}
		if (request.isShowDialog()) {
			dismissAllDialog();
		}
		Log.e("elong network", request.getRequestOption().getHusky().toString());
		Log.e("elong network", request.getRequestOption().build());
		Log.e("elong network", JSON.toJSONString(response));
	}

	/**
	 * 网络请求取消
	 * 
	 * @param request
	 */
	public void onTaskCancel(ElongRequest request) {

	}

	/**
	 * 网络超时
	 * 
	 * @param request
	 */
	public void onTaskTimeoutMessage(ElongRequest request) {

	}

	/**
	 * 网络请求错误
	 * 
	 * @param request
	 * @param error
	 */
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		// A dialog-showing request swaps its loading dialog for an error dialog with a fixed
		// network-error message, with this fragment as listener.
		runningList.remove(request);
		if (request.isShowDialog()) {
			dismissAllDialog();
			HttpErrorDialog.ShowConfirmWithDail(getActivity(), request,
					"网络连接错误，请检查您的网络设置！", this);
		}
	}

	@Override
	public void onResume() {
		for (ElongRequest request : waitingList) {
			// Each parked request is retried and tracked again, then the list is emptied.
			request.retry();
			runningList.add(request);
		}
		waitingList.clear();
		super.onResume();
	}

	@Override
	public void onPause() {
		// 回收非主线程网络请求
		Iterator<ElongRequest> it = runningList.iterator();
		while (it.hasNext()) {
			// 获取下一个请求
			ElongRequest request = it.next();
			// Requests with queue level 0 are never paused.
			if (request.getRequestOption().getQueneLev() == 0)
				continue;
			// Only requests that are in process but not yet in network processing are cancelled;
			// removing through the iterator avoids a ConcurrentModificationException while moving
			// them to waitingList.
			if (request.isProcess() && request.isInNetworkProcess() == false) {
				request.cancel();
				it.remove();
				waitingList.add(request);
			}
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Cancels in-process running requests and every parked request, except those with QueneLev
		// 0, and closes the dialogs. Neither list is cleared.
		for (ElongRequest request : runningList) {
			if (request.getRequestOption().getQueneLev() == 0) {
				continue;
			}
			if (request.isProcess()) {
				request.cancel();
			}
		}

		for (ElongRequest request : waitingList) {
			if (request.getRequestOption().getQueneLev() == 0) {
				continue;
			}
			request.cancel();
		}
		dismissAllDialog();
		super.onDestroy();
	}

	/**
	 * True until loginForSessionTimeout runs, and nothing here sets it back. It picks the session
	 * path: while true, a session_1001 error starts login; afterwards the same error only returns
	 * false.
	 */
	private boolean isSessionTimeoutFirstTime = true;
	public static final int ACTIVITY_REFRESH_SESSION = 1000; // 刷新用户信息
	public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001"; // session过期
	public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000"; // 需要验证码

	/**
	 * 校验网络请求
	 * 
	 * @param obj
	 * @param params
	 *            [0] OnNetworkErrorListener 报错接口
	 */
	public boolean checkNetworkResponse(Object obj, Object... params) {
		// Returns true only when the reply is non-null, jsonHelperError is false and IsError is
		// false or absent. Every failure shows a dialog except the session-timeout and verify-code
		// cases.
		boolean result = true;
		// obj must be a fastjson JSONObject or null, such as the result of parseResult.
		JSONObject json = (JSONObject) obj;
		OnNetworkErrorListener onNetworkErrorListener = null;
		if (params != null && params.length > 0) {
			onNetworkErrorListener = (OnNetworkErrorListener) params[0];
		}
		// 先判断返回值是否为空
		if (json != null) {
			// getBooleanValue gives false for a missing key, so a reply without this flag goes on
			// to the IsError check.
			boolean isJsonHelperError = json
					.getBooleanValue("jsonHelperError");
			if (isJsonHelperError) {
				// 没有data,errorcode为不为零，都代表失败
				int errorCode = json.getIntValue("jsonHelperErrorCode");
				int promptId = R.string.network_error; // 默认错误 network_error
				// Example: code 1 shows server_error, code 2 unknown_error; 0 and any other code
				// keep network_error.
				switch (errorCode) {
				case 0:
					promptId = R.string.network_error;
					break;
				case 1:
					promptId = R.string.server_error;
					break;
				case 2:
					promptId = R.string.unknown_error;
					break;
				default:
					break;
				}
				// The listener runs only when the positive button is pressed, not on other
				// dismissal.
				if (onNetworkErrorListener != null) {
					final OnNetworkErrorListener listener = onNetworkErrorListener;
					DialogUtils.showInfo(getActivity(), -1, promptId,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										listener.onNetWorkError();
									}
								}
							});
				} else {
					DialogUtils.showInfo(getActivity(), -1, promptId);
				}
				result = false;
			} else {
				// A missing IsError reads as false, which counts as success.
				boolean isError = json.getBooleanValue("IsError");
				if (!isError) {
					result = true;
				} else {
					result = false;
				}

				if (!result) {
					// 会话超时
					if (isLoginForSessionTimeout(json)) {
						loginForSessionTimeout();
						return false;
					} else if (isNoLoginForSessionTimeout(json)) {
						return false;
					}
					// 需要验证码
					else if (isNeedVerifyCode(json)) {
						showInputVerifyCodeWindow(json);
						return false;
					}
					// A missing or empty ErrorMessage falls back to unknown_error.
					String msg = json.getString("ErrorMessage");
					if (Utils.isEmptyString(msg)) {
						msg = getString(R.string.unknown_error);
					}
					if (onNetworkErrorListener != null) {
						final OnNetworkErrorListener listener = onNetworkErrorListener;
						DialogUtils.showInfo(getActivity(), null, msg,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											listener.onNetWorkError();
										}
									}
								});
					} else {
						DialogUtils.showInfo(getActivity(), null, msg);
					}
				}
			}
		} else {
			// A null reply is treated as a network error.
			if (onNetworkErrorListener != null) {
				final OnNetworkErrorListener listener = onNetworkErrorListener;
				DialogUtils.showInfo(getActivity(), -1,
						R.string.network_error, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									listener.onNetWorkError();
								}
							}
						});
			} else {
				DialogUtils.showInfo(getActivity(), -1, R.string.network_error);
			}
			result = false;
		}

		return result;
	}

	/**
	 * 验证是否会话过期（已登陆）
	 * 
	 * @param json
	 * @return
	 */
	protected boolean isLoginForSessionTimeout(JSONObject json) {
		// Matches the session_1001 code only while no timeout login has yet been started.
		if (json != null && ERROR_CODE_SESSION_TIMEOUT.equals(json
				.getString("ErrorCode")) && isSessionTimeoutFirstTime) {
			return true;
		}
		return false;
	}

	/**
	 * 验证是否会话过期（未登陆）
	 * 
	 * @param json
	 * @return
	 */
	protected boolean isNoLoginForSessionTimeout(JSONObject json) {
		if (json == null) {
			return false;
		}
		String errorCode = json.getString("ErrorCode");
		String errorMsg = json.getString("ErrorMessage");
		// Matches the code or a fixed expired-login message, but only after the flag is false, so
		// repeat timeouts fail quietly without opening login again.
		if ((ERROR_CODE_SESSION_TIMEOUT.equals(errorCode) || "登陆已经过期，请您重新登陆!"
				.equals(errorMsg)) && isSessionTimeoutFirstTime == false) {
			return true;
		}
		return false;
	}

	/**
	 * 是否需要验证码
	 * 
	 * @param json
	 * @return
	 */
	protected boolean isNeedVerifyCode(JSONObject json) {
		if (json != null
				&& ERROR_CODE_NEED_VERIFYCODE.equals(json
						.getString("ErrorCode"))) {
			return true;
		}
		return false;
	}

	/**
	 * 会话过期时，退出登录并跳转登陆页
	 */
	protected void loginForSessionTimeout() {
		// The flag is cleared before login starts, so any later timeout takes the
		// isNoLoginForSessionTimeout path.
		this.isSessionTimeoutFirstTime = false;
		User.getInstance().logout();
		Intent intent = new Intent(this.getActivity(), LoginActivity.class);
		intent.putExtra("redirect", false);
		// The login result comes back to this fragment with request code ACTIVITY_REFRESH_SESSION.
		this.startActivityForResult(intent, ACTIVITY_REFRESH_SESSION);
	}

	/**
	 * 显示输入验证码框
	 * 
	 * @param json
	 */
	protected void showInputVerifyCodeWindow(JSONObject json) {
		if (json == null) {
			return;
		}
		// The checkUrl value from the reply is passed straight to the popup; it may be null if the
		// key is missing.
		String validateUrl = json.getString("checkUrl");
		PopupWindowUtils.popupNeedVerifyCodeDialog(getActivity(),
				R.layout.verify_code_input_dialog, validateUrl);
	}

}
