/*
 * Base activity for screens that send flight network requests. requestHttp fills a
 * BaseFlightRequest with the logged-in user's and device details, the response bean class and the
 * API, then hands it to RequestExecutor with this activity as the callback and records it in
 * runningList. The callbacks onTaskReady, onTaskPost and onTaskError show or dismiss the loading
 * and timeout dialogs, which bindDialogRequest ties to one request at a time. checkNetworkResponse
 * and handleIsError read the JSON flags jsonHelperError and IsError, then choose an error dialog,
 * the session-timeout login or the verify-code window. onPause cancels and parks queued requests
 * that have not reached the network, onResume retries them, and onDestroy cancels what remains.
 */
package com.velralio.flight.base.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.IConfig;
import com.velralio.android.flight.R;
import com.velralio.flight.base.dialogutil.HttpErrorDialog;
import com.velralio.flight.base.dialogutil.HttpLoadingDialog;
import com.velralio.flight.base.dialogutil.HttpTimeoutDialog;
import com.velralio.flight.base.dialogutil.IHttpErrorConfirmListener;
import com.velralio.flight.base.request.BaseFlightRequest;
import com.velralio.flight.entity.DeviceInfo;
import com.velralio.flight.entity.request.UserInfo;
import com.velralio.flight.interfaces.OnNetworkErrorListener;
import com.velralio.flight.utils.DialogUtils;
import com.velralio.flight.utils.StringUtils;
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
 * Implements both the network callback and the error-dialog confirm callback, so a single instance
 * receives request lifecycle events and also the user's answer in HTTP error dialogs.
 */
public abstract class BaseVolleyActivity extends PluginBaseActivity implements IResponseCallback, IHttpErrorConfirmListener {
	private HttpLoadingDialog loadingDialog;
	private HttpTimeoutDialog timeoutDialog;
	/**
	 * Requests issued through requestHttp. Entries are removed when parked in onPause; finished ones
	 * are dropped on the next requestHttp call.
	 */
	private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
	/**
	 * Holds requests cancelled in onPause before they reached the network; onResume retries each
	 * one, moves it back to runningList and empties this list.
	 */
	private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialogs are built here, so showLoading, showTimeout and dismissAllDialog throw
		// NullPointerException if called before onCreate.
		initDialog();
	}

	private void initDialog() {
		this.loadingDialog = new HttpLoadingDialog(this);
		this.timeoutDialog = new HttpTimeoutDialog(this);
	}

	/**
	 * Both dialogs keep the last bound request; the timeout dialog also reports the user's choice
	 * back here, and onHttpContinue shows the loading dialog again.
	 */
	public void bindDialogRequest(ElongRequest request) {
		loadingDialog.bindRequest(request);
		timeoutDialog.bindRequest(request);
		timeoutDialog.bindHttpErrorConfirmListener(this);
	}

	public void showLoading() {
		// Skipped when isAlive() is false or loading is already visible; otherwise the timeout
		// dialog is closed first, so only one of the two is on screen.
		if (isAlive() && !loadingDialog.isShowing()) {
			dismissAllDialog();
			this.loadingDialog.show();
		}
	}

	public void showTimeout() {
		if (!timeoutDialog.isShowing()) {
			dismissAllDialog();
			this.timeoutDialog.show();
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
		showLoading();
	}

	// 错误信息弹框显示
	public void showTaskError(IResponse result) {
		// 显示出错信息
		if (result != null) {
			// A dialog appears only when the content parses to a JSON object with IsError true;
			// parse failures and IsError false show nothing, and an empty ErrorMessage falls back
			// to the generic text.
			JSONObject bdResult = parseResult(result);
			String strMsg = null;
			if (bdResult != null && bdResult.getBooleanValue("IsError")) {
				strMsg = bdResult.getString("ErrorMessage");
				if (StringUtils.isEmpty(strMsg)) {
					strMsg = "网络错误，请稍后重试！";
				}
				DialogUtils.showInfo(this, strMsg);
			}
		}
	}

	/**
	 * 封装请求方法
	 */
	public ElongRequest requestHttp(BaseFlightRequest option, IHusky husky, Class<? extends IResponse<?>> beanClass) {
		// Defaults: no loading dialog, and the dialog is dismissed when the request finishes.
		return requestHttp(option, husky, beanClass, false, true);
	}

	/**
	 * 封装请求方法
	 */
	public ElongRequest requestHttp(BaseFlightRequest option, IHusky husky, Class<? extends IResponse<?>> beanClass, boolean dialogFlag) {
		return requestHttp(option, husky, beanClass, dialogFlag, true);
	}

	/**
	 * 封装请求接口
	 */
	public ElongRequest requestHttp(BaseFlightRequest option, IHusky husky, Class<? extends IResponse<?>> beanClass, boolean dialogFlag, boolean isDissmissDialog) {
		// User info is attached only for a logged-in user.
		if (User.getInstance().isLogin()) {
			UserInfo userInfo = new UserInfo();
			userInfo.cardNo = String.valueOf(User.getInstance().getCardNo());
			userInfo.level = User.getInstance().getNewMemelevel();
			userInfo.phoneNo = User.getInstance().getPhoneNo();
			userInfo.mail = User.getInstance().getEmail();
			userInfo.phoneModel = Build.MODEL; // 手机型号
			userInfo.phoneBrand = Build.BRAND;// 手机品牌
			userInfo.isJailBroken = DeviceInfo.getInstance().root;
			option.userInfo = userInfo;
		}
		// onTaskPost reads this back; false leaves the loading dialog up after this request
		// finishes.
		option.isDissmissDialog = isDissmissDialog;
		// 设置返回的BeanClass
		if (beanClass != null) {
			option.setBeanClass(beanClass);
		} else {
			// A null beanClass falls back to BaseResponse.
			option.setBeanClass(BaseResponse.class);
		}
		// 设置API
		option.setHusky(husky);
		ElongRequest request = null;
		try {
			// If process or executeRequest throws, the exception is printed and null is returned,
			// so callers must check for null; a failed request is never added to runningList.
			request = RequestExecutor.executeRequest(option.process(), this);
			request.setShowDialog(dialogFlag);
			// Drops entries whose isProcess() is false before adding the new one, so runningList
			// does not fill with finished requests.
			for (Iterator<ElongRequest> it = runningList.iterator(); it.hasNext();) {
				if (!it.next().isProcess()) {
					it.remove();
				}
			}
			runningList.add(request);
			if (IConfig.getDebugOn()) {
				Log.e("elong request:head", option.getHttpHeader().toString());
				Log.e("elong request:api", husky.toString());
				Log.e("elong request:data", JSON.toJSONString(option));
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return request;
	}

	public void onTaskReady(ElongRequest request) {
		// Requests made with dialogFlag false never touch the dialogs.
		if (request.isShowDialog()) {
			this.bindDialogRequest(request);
			this.showLoading();
		}
	}

	@Override
	public void onTaskDoing(ElongRequest request) {

	}
	protected JSONObject parseResult(IResponse<?> response) {
        if(response == null){
            return null;
        }

        JSONObject jResult = null;
        try{
            // Any response that is not a StringResponse, or content that is not a JSON object,
            // throws inside the try and yields null.
            jResult = (JSONObject) JSONObject.parse(((StringResponse)response).getContent());
        }catch(Exception e){
            jResult = null;
        }

        return jResult;
    }
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		if (request != null && response != null) {
			try {
				if (request.isShowDialog()) {
					// For other option types the dialogs are always dismissed; a BaseFlightRequest
					// dismisses them only when its isDissmissDialog flag is set.
					if (request.getRequestOption() instanceof BaseFlightRequest) {
						if (((BaseFlightRequest) request.getRequestOption()).isDissmissDialog) {
							this.dismissAllDialog();
						}
					} else {
						this.dismissAllDialog();
					}
				}

				if (IConfig.getDebugOn()) {
					Log.e("elong network", request.getRequestOption().getHusky().toString());
					Log.e("elong network", request.getRequestOption().build());
					Log.e("elong network", JSON.toJSONString(response));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onTaskCancel(ElongRequest request) {

	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {

	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex) {
		if (request != null && request.isShowDialog()) {
			this.dismissAllDialog();
			// The error dialog replaces the loading one, and this activity is passed as the
			// listener for the user's choice.
			HttpErrorDialog.ShowConfirmWithDail(this, request, "网络连接错误，请检查您的网络设置！", this);
		}
	}

	/**
	 * 检查网络请求的返回结果，出错时弹框提示
	 * @return 是否继续往下处理
	 */
	public boolean checkNetworkResponse(Object obj, Object... args) {
		// Returns true only when obj is a JSONObject with neither jsonHelperError nor IsError set;
		// every other path shows a dialog or starts session or verify-code handling, then returns
		// false. An obj of any other type throws ClassCastException. An optional first vararg is
		// the listener called on the positive button.
		JSONObject response = (JSONObject) obj;
		
		OnNetworkErrorListener listener = null;
		if (args != null && args.length > 0) {
			listener = (OnNetworkErrorListener) args[0];
		}
		boolean result = true;
		if (response != null) {
			// 数据转换,网络异常
			if (response.getBooleanValue("jsonHelperError")) {
				this.dismissAllDialog();
				int errorCode = response.getIntValue("jsonHelperErrorCode");
				int message = R.string.network_error;;
				// Code 1 maps to server_error and code 2 to unknown_error; 0 or any other code,
				// for example 5, keeps network_error.
				switch (errorCode) {
				case 0:
					message = R.string.network_error;
					break;
				case 1:
					message = R.string.server_error;
					break;
				case 2:
					message = R.string.unknown_error;
					break;
				default:
					break;
				}
				if (listener != null) {
					final OnNetworkErrorListener listener1 = listener;
					DialogUtils.showInfo(this, message, -1, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								listener1.onNetWorkError();
							}
						}
					});
				} else {
					DialogUtils.showInfo(this, message, -1);
				}
				
				return false;
			}
			// 网络请求有返回,但是返回失败
			result = !response.getBooleanValue("IsError");
			if (!result) {
				this.dismissAllDialog();
				// The session-timeout checks run before the verify-code check; the no-login
				// timeout returns false without showing any dialog.
				if (this.isLoginForSessionTimeout(response)) {
					// 俱乐部session过期
					loginForSessionTimeout();
					return false;
				} else if (this.isNoLoginForSessionTimeout(response)) {
					// 俱乐部session过期
					return false;
				} else if (this.isNeedVerifyCode(response)) {
					// 需要输入验证码
					this.showInputVerifyCodeWindow(response);
					return false;
				} else {
					String msg = response.getString("ErrorMessage");
					if (Utils.isEmptyString(msg)) {
						msg = getString(R.string.unknown_error);
					}
					
					if (listener != null) {
						final OnNetworkErrorListener listener1 = listener;
						DialogUtils.showInfo(this, msg, null, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									listener1.onNetWorkError();
								}
							}
						});
					} else {
						DialogUtils.showInfo(this, msg, null);
					}
					return false;
				}
			}
		} else {
			// A null response is reported as a network error.
			if (listener != null) {
				final OnNetworkErrorListener listener1 = listener;
				DialogUtils.showInfo(this, R.string.network_error, -1, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							listener1.onNetWorkError();
						}
					}
				});
			} else {
				DialogUtils.showInfo(this, R.string.network_error, -1);
			}
			return false;
		}

		return result;
	}

	@Override
	protected void onResume() {
		// Each parked request is retried and tracked again before super.onResume runs.
		for (ElongRequest request : waitingList) {

			request.retry();
			runningList.add(request);
		}
		waitingList.clear();
		super.onResume();

	}

	@Override
	protected void onPause() {
		Iterator<ElongRequest> it = runningList.iterator();
		ElongRequest request;
		while (it.hasNext()) {
			request = it.next();
			// Requests with queue level 0 are never parked. Only requests still processing that
			// have not yet entered the network stage are cancelled and moved to waitingList;
			// requests already on the wire keep running.
			if (request.getRequestOption().getQueneLev() != 0 && request.isProcess()) {
				// 尚未进入网络处理的请求先取消，恢复时重试
				if (!request.isInNetworkProcess()) {
					request.cancel();
					it.remove();
					waitingList.add(request);
				}
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Only requests with a non-zero queue level are cancelled, whether running or parked;
		// queue level 0 requests are left as they are.
		for (ElongRequest request : runningList) {
			if (request.getRequestOption().getQueneLev() != 0 && request.isProcess()) {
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
	  * Returns true when the caller should stop. A null req or json is sent to onTaskError with
	  * code -1, which shows the connection-error dialog only when req is non-null and wants
	  * dialogs. When IsError is set, the session-timeout login, the verify-code window or
	  * handleServerIsError runs, in that order of checks.
	  */
	 protected boolean handleIsError(ElongRequest req, JSONObject json) {
		 if (req != null && json != null) {
			 boolean isError = json.getBooleanValue("IsError");
		      if (isError) {
		    	  if (isLoginForSessionTimeout(json)) {
		    		  loginForSessionTimeout();
		    	  } else if (isNeedVerifyCode(json)) {
		    		  showInputVerifyCodeWindow(json);
		    	  } else {
		    		  handleServerIsError(json);
		    	  }
		    	  return true;
		      } else {
		    	  return false;
		      }
		} else {
			 onTaskError(req, new NetFrameworkError("返回数据为空", -1));
			 return true;
		}
		 
	    }
	 
	 protected void handleServerIsError(JSONObject response) {
			if (response != null) {
	            boolean result = !response.getBooleanValue("IsError");
	            if (!result) {
	            	// After any session-timeout or verify-code handling, the ErrorMessage dialog
	            	// is still shown, with unknown_error used when the message is empty.
	            	if (this.isLoginForSessionTimeout(response)) {
                        //俱乐部session过期
	            		loginForSessionTimeout();
                    } else if (this.isNeedVerifyCode(response)) {
                        //需要输入验证码
                        showInputVerifyCodeWindow(response);
                    }
                    String msg = response.getString("ErrorMessage");
                    if (Utils.isEmptyString(msg)) {
                        msg = getString(R.string.unknown_error);
                    }
                    DialogUtils.showInfo(this, msg);
	            }
	        }
		}

}
