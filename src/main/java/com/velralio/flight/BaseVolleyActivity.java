/*
 * Base activity that sends network requests through RequestExecutor and receives their lifecycle
 * callbacks. Requests it issues are tracked in runningList. onPause moves queued requests that
 * have not reached the network into waitingList, onResume retries them, and onDestroy cancels what
 * remains. Requests flagged showDialog drive a loading dialog, a timeout dialog and an error
 * dialog; at most one of the first two is visible at a time. requestMock replays a mock string
 * from MockManager through onTaskPost as a MockRequest, so overriding subclasses handle it like a
 * network reply.
 */
package com.velralio.flight;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.android.mock.MockDataCallback;
import com.velralio.android.mock.MockManager;
import com.velralio.flight.dialogutil.HttpErrorDialog;
import com.velralio.flight.dialogutil.HttpLoadingDialog;
import com.velralio.flight.dialogutil.HttpTimeoutDialog;
import com.velralio.flight.dialogutil.IHttpErrorConfirmListener;
import com.velralio.flight.entity.request.MockRequest;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.StringUtils;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseVolleyActivity extends PluginBaseActivity implements 
	IResponseCallback,
	IHttpErrorConfirmListener,
	MockDataCallback<String> {

	/**
	 * Created in onCreate; showLoading, showTimeout and dismissAllDialog dereference these without
	 * null checks, so they must not run before onCreate.
	 */
	private HttpLoadingDialog loadingDialog;

	private HttpTimeoutDialog timeoutDialog;

	/**
	 * Holds requests issued by requestHttp or retried in onResume; finished entries are pruned
	 * only when requestHttp adds a new one.
	 */
	private List<ElongRequest> runningList = new ArrayList<ElongRequest>();

	/**
	 * Requests cancelled in onPause, kept here until onResume retries them.
	 */
	private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialog();
	}

	private void initDialog() {
		loadingDialog = new HttpLoadingDialog(this);
		timeoutDialog = new HttpTimeoutDialog(this);
	}

	/**
	 * The timeout dialog reports back through onHttpContinue and onHttpErrorConfirm on this
	 * activity.
	 */
	public void bindDialogRequest(ElongRequest request) {
		loadingDialog.bindRequest(request);
		timeoutDialog.bindRequest(request);
		timeoutDialog.bindHttpErrorConfirmListener(this);
	}

	public void showLoading() {
		// The guard avoids re-showing a visible dialog; otherwise the other dialog is closed first
		// so the two never overlap.
		if (!loadingDialog.isShowing()) {
			dismissAllDialog();
			loadingDialog.show();
		}
	}

	public void showTimeout() {
		if (!timeoutDialog.isShowing()) {
			dismissAllDialog();
			timeoutDialog.show();
		}
	}

	public void showError(boolean isCancel) {

	}

	public void dismissAllDialog() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
	}

	/*************************** dialog callback start *************************/
	@Override
	public void onHttpErrorConfirm(ElongRequest request) {
	}

	@Override
	public void onHttpContinue(ElongRequest request) {
		// Continuing after a timeout swaps the timeout dialog back for the loading dialog.
		showLoading();
	}

	/*************************** dialog callback end *************************/

	public void showTaskError(IResponse<?> t) {
		// A dialog appears only when the response parses to a JSON object with IsError true; a
		// blank ErrorMessage falls back to a generic network message.
		if (t != null) {
			JSONObject jsonObject = parseResult(t);
			if (jsonObject != null
					&& jsonObject.getBooleanValue("IsError") == true) {
			    String errorMessage = jsonObject.getString("ErrorMessage");
				if (StringUtils.isEmpty(errorMessage))
					errorMessage = "网络错误，请稍后重试！";
				DialogUtils.showInfo(BaseVolleyActivity.this, null,errorMessage);
			}
		}
	}


	// 生成httprequest并请求
	 public ElongRequest requestHttp(RequestOption requestOption,
	          IHusky husky, Class<? extends IResponse<?>> clazz) {
	      // Requests made through this overload never show dialogs.
	      return requestHttp(requestOption, husky, clazz, false);
	  }


	public void requestMock(String mockKey) {
		MockManager mockManager = MockManager.getInstance();

		// Returns silently if MockManager is disabled or has no host; since this is an Activity,
		// MockManager also shows its own progress dialog.
		mockManager.requestMockData(this, mockKey, this);
	}

	@Override
	public void onSuccess(String mockKey, String mockData) {
		// 把mock数据模拟请求
		MockRequest mockRequest = new MockRequest().setMockKey(mockKey);
		StringResponse response = new StringResponse();
		response.setContent(mockData);
		onTaskPost(mockRequest, response);

	}

	@Override
	public void onFailure(String mockKey) {

	}

	// 生成httprequest并请求
	public ElongRequest requestHttp(RequestOption requestOption,
			IHusky husky, Class<? extends IResponse<?>> clazz, boolean showDialog) {
		// A null class falls back to BaseResponse, so the option always has a bean class.
		if (clazz != null) {
			requestOption.setBeanClass(clazz);
		} else {
			requestOption.setBeanClass(BaseResponse.class);
		}
		requestOption.setHusky(husky);
		ElongRequest request = null;
		try {
			// Any exception is printed and swallowed; if executeRequest itself throws, the method
			// returns null, so callers must check.
			request = RequestExecutor.executeRequest(requestOption.process(), this);
			request.setShowDialog(showDialog);
			// Requests that are no longer processing are removed here; the iterator's remove
			// avoids a concurrent modification error.
			for (Iterator<ElongRequest> it = runningList.iterator(); it.hasNext();) {
				if (!it.next().isProcess()) {
					it.remove();
				}
			}
			runningList.add(request);
			Log.e("elong request:head", requestOption.getHttpHeader().toString());
			Log.e("elong request:api", husky.toString());
			Log.e("elong request:data", JSON.toJSONString(requestOption));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public void onTaskReady(ElongRequest request) {
		// Only requests created with showDialog true bind and show the loading dialog.
		if (request.isShowDialog()) {
			bindDialogRequest(request);
			showLoading();
		}
	}

	public void onTaskDoing(ElongRequest request) {
	}

	protected JSONObject parseResult(IResponse<?> response) {
		JSONObject resultObject = null;
		if (response == null) {
			return resultObject; 
		} else {
			try {
				// Returns null for a null response or for any parse or cast failure, such as JSON
				// array content.
				resultObject = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
			} catch (Exception e) {
			}
			if (resultObject == null) {
				return resultObject;
			}

		}
		return resultObject;
	}
	
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		// MockRequest replies skip dialog dismissal and request logging, so subclasses can tell
		// them apart only by this type.
		if (request != null && t != null && !(request instanceof MockRequest)) {
			if (request.isShowDialog()) {
				dismissAllDialog();
			}
			Log.e("elong network", request.getRequestOption().getHusky()
					.toString());
			Log.e("elong network", request.getRequestOption().build());
			Log.e("elong network", JSON.toJSONString(t));
		}
	}

	public void onTaskCancel(ElongRequest request) {
	}

	public void onTaskTimeoutMessage(ElongRequest request) {
	}

	/**
	 * Takes the reply of a list page request; list screens (ListFrameworkActivity) override it.
	 */
	protected void onRefresh(Object holder) {
	}

	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		// A null request or one without showDialog gets no error dialog at all.
		if (request != null && request.isShowDialog()) {
			dismissAllDialog();
			
			HttpErrorDialog.ShowConfirmWithDail(
					BaseVolleyActivity.this, request, 
					"网络连接错误，请检查您的网络设置！", 
					this);
		}
	}

	/** 使用volley后Activity生命周期响应 */

	@Override
	protected void onResume() {
		// Each retried request rejoins runningList so onPause and onDestroy can manage it again.
		for (ElongRequest request : waitingList) {
			request.retry();
			runningList.add(request);
		}
		waitingList.clear();
		super.onResume();
	}

	@Override
	protected void onPause() {
		Iterator<ElongRequest> iterator = runningList.iterator();
		while (iterator.hasNext()) {
			ElongRequest request = iterator.next();
			// Queue level 0 requests are never paused; the iterator's remove keeps the loop valid
			// while entries move to waitingList.
			if (request.getRequestOption().getQueneLev() != 0
					&& request.isProcess()
					&& !request.isInNetworkProcess()) {
				// 尚未进入网络处理的请求先取消，恢复时重试
				request.cancel();
				iterator.remove();
				waitingList.add(request);
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Running requests are cancelled only while still processing; waiting ones are cancelled
		// whatever their state, and level 0 requests in either list are left alone.
		for (ElongRequest request : runningList) {
			if (request.getRequestOption().getQueneLev() != 0
					&& request.isProcess()) {
				request.cancel();
			}
		}
		for (ElongRequest request : waitingList) {
			if (request.getRequestOption().getQueneLev() != 0) {
				request.cancel();
			}
		}
		dismissAllDialog();
		super.onDestroy();
	}

    /**
     * 部分接口返回数据需要传递一个表示当前是否包含错误信息的一个key值，
     * 需要验证该值的返回结果，并根据结果值的反应进行相应的处理
     * 
     * @param req
     *            当前请求的请求对象
     * @param json_data
     *            返回的数据集合，必须为一个JSONOBject对象
     */
    protected boolean handleIsError(ElongRequest req, JSONObject json_data) {
        // A null request or null data counts as handled; with a null request, onTaskError shows
        // nothing, so the caller sees only the true result.
        if (req == null || json_data == null) {
        	onTaskError(req, new NetFrameworkError("返回数据为空", -1));
            return true;
        }

        // A true result means the error was dealt with here; branches are checked in order:
        // session timeout, then verify code, then the generic handler.
        boolean isError = json_data.getBooleanValue("IsError");
        if (isError) {
            if (isLoginForSessionTimeout(json_data)) {
                loginForSessionTimeout();
            } else if (isNeedVerifyCode(json_data)) {
                showInputVerifyCodeWindow(json_data);
            } else {
                handleServerIsError(json_data);
            }
            return true;
        }
        return false;
    }

    /**
     * 服务返回IsError为TRUE的时候，根据返回的信息，处理登录超时或需要验证码的情况
     * 
     * @param response
     *            服务返回对象，该对象需为JSONObject对象
     */
    protected void handleServerIsError(JSONObject response) {
        // From the generic branch of handleIsError, the timeout and verify-code checks have
        // already failed, so this in effect only shows the message dialog.
        if (response == null)
            return;

        // 返回成功的话，无需处理
        boolean success = !response.getBooleanValue("IsError");
        if (success)
            return;

        // 超时失效的处理逻辑
        if (isLoginForSessionTimeout(response)) {
            loginForSessionTimeout();
        } else if (!isNoLoginForSessionTimeout(response)) {
            // 验证码处理逻辑
            if (isNeedVerifyCode(response)) {
                showInputVerifyCodeWindow(response);
            }
        }

        // The message dialog is shown in every IsError case, including after the session-timeout
        // and verify-code branches above.
        String errorMessage = response.getString("ErrorMessage");
        if (Utils.isEmptyString(errorMessage)) {
            errorMessage = getString(R.string.unknown_error);
        }

        DialogUtils.showInfo(BaseVolleyActivity.this, null, errorMessage);

    }

}
