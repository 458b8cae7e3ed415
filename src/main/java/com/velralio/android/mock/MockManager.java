/*
 * Fetches mock payloads by key from a configurable HTTP server and hands them to a
 * MockDataCallback, either as the raw body or as an object parsed with Gson. The single shared
 * instance needs a host from setHost and setEnable(true) first; until both are set, every request
 * call returns without doing anything. Each request builds one query parameter and sends it by GET
 * or POST on a fresh AsyncHttpClient. The client's start, success and failure events go to
 * doStart, doSuccess and doFailure, which share one progress dialog field.
 */
package com.velralio.android.mock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.mock.constants.MockConstants;
import com.velralio.android.mock.util.DialogUtil;
import com.velralio.android.mock.util.JsonTransformer;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * mock管理类，此类或提供host设置,控制sdk开关功能，以及请求mock数据功能. 但为了避免SDK对业务造成影响，
 * 此类功能默认关闭
 * 
 */
public class MockManager {
	/**
	 * Null until setHost runs, and requestMockData treats an empty value as "do nothing".
	 */
	private String mockUrl;
	/**
	 * Starts false, so a host alone is not enough to make requests go out.
	 */
	private boolean isEnable;
	/**
	 * One field for all requests: a second request's start replaces the dialog, and the first
	 * completion to arrive dismisses whatever is showing.
	 */
	private Dialog progressDialog;
	private static final MockManager INSTANCE = new MockManager();

	private MockManager() {
	};

	public static MockManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 设置mock服务地址
	 * 
	 * @param strHost
	 * @return
	 */
	public MockManager setHost(String strHost) {
		// The host fills the single %s slot of MOCK_URL, so setHost(h) gives a URL on host h with
		// the fixed port 8081; calling it again overwrites the previous URL.
		mockUrl = String.format(MockConstants.MOCK_URL, strHost);
		return this;
	}

	/**
	 * 设置请求开关
	 * 
	 * @param isEnable
	 * @return
	 */
	public MockManager setEnable(boolean isEnable) {
		this.isEnable = isEnable;
		return this;

	}

	/**
	 * 请求mock数据，使用get方式请求，返回String 类型，注：如果需要自动加载dialog需要传递Activity
	 * 
	 * @param context
	 *            Context
	 * @param mockKey
	 *            mock数据key
	 * @param callback
	 *            mock回调
	 */
	public void requestMockData(Context context, String mockKey,
			MockDataCallback<String> callback) {
		// Passing String.class makes doSuccess hand back the response body unchanged, with no JSON
		// parsing.
		requestMockData(context, mockKey, String.class, callback);
	}

	/**
	 * 请求mock数据，使用get方式请求，如果想获取json的bean结构需要传递Class 注：如果需要自动加载dialog需要传递Activity
	 * 
	 * @param context
	 *            Context
	 * @param mockKey
	 *            mock数据key
	 * @param callback
	 *            mock回调
	 * @param clazz
	 *            如果需要转化为相应的类使用此方法请求数据
	 */
	public <T> void requestMockData(Context context, String mockKey,
			Class<T> clazz, MockDataCallback<T> callback) {
		// Defaults the method to GET.
		requestMockData(context, mockKey, RequestType.GET, clazz, callback);
	}

	/**
	 * 请求mock数据，使用get方式请求或者post方式请求 注：如果需要dialog需要传递Activity
	 * 
	 * @param context
	 *            Context
	 * @param mockKey
	 *            mock数据key
	 * @param callback
	 *            mock回调
	 * @param clazz
	 *            如果需要转化为相应的类使用此方法请求数据
	 */
	public <T> void requestMockData(Context context, String mockKey,
			RequestType type, Class<T> clazz, MockDataCallback<T> callback) {
		// The on/off check runs before argument validation, so while disabled or without a host
		// even null arguments return quietly instead of throwing.
		if (TextUtils.isEmpty(mockUrl) || !isEnable) {
			return;
		}
		// All five arguments are required once enabled; doSuccess and doFailure call the callback
		// without their own null checks.
		if (TextUtils.isEmpty(mockKey) || type == null || callback == null
				|| context == null || clazz == null) {
			throw new IllegalArgumentException("the params is invalid");
		}
		// The request carries exactly one parameter, KEY_REQ set to the mock key, for both GET and
		// POST.
		RequestParams param = buildParams(mockKey);
		switch (type) {
		case GET:
			doGet(context, mockKey, clazz, callback, param);
			break;
		case POST:
			doPost(context, mockKey, clazz, callback, param);
			break;
		default:
			break;
		}
	}

	/**
	 * 请求参数信息
	 * 
	 * @param mockKey
	 * @return
	 */
	private RequestParams buildParams(String mockKey) {
		RequestParams param = new RequestParams();
		param.put(MockConstants.KEY_REQ, mockKey);
		return param;
	}

	/**
	 * Post提交请求
	 * 
	 * @param context
	 * @param mockKey
	 * @param clazz
	 * @param callback
	 * @param param
	 */
	private <T> void doPost(final Context context, final String mockKey,
			final Class<T> clazz, final MockDataCallback callback,
			RequestParams param) {
		 // A new client per call, so requests do not share connection state; the handler only
		 // forwards to the shared doStart, doSuccess and doFailure.
		 AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.post(mockUrl, param, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				doStart(context);
			}

			@Override
			public void onSuccess(String content) {
				doSuccess(mockKey, content, clazz, callback);
			}

			@Override
			public void onFailure(Throwable error) {
				doFailure(mockKey, callback);
			}
		});
	}

	/**
	 * GET 提交请求
	 * 
	 * @param context
	 * @param mockKey
	 * @param clazz
	 * @param callback
	 * @param param
	 */
	private <T> void doGet(final Context context, final String mockKey,
			final Class<T> clazz, final MockDataCallback<T> callback,
			RequestParams param) {
		 AsyncHttpClient httpClient = new AsyncHttpClient();
		httpClient.get(mockUrl, param, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				doStart(context);
			}

			@Override
			public void onSuccess(String content) {
				doSuccess(mockKey, content, clazz, callback);
			}

			@Override
			public void onFailure(Throwable error) {
				doFailure(mockKey, callback);
			}
		});
	}

	/**
	 * 请求失败
	 * 
	 * @param mockKey
	 * @param callback
	 */
	private void doFailure(String mockKey, MockDataCallback callback) {
		// The dialog is cleared before the callback so a new request started from inside onFailure
		// is not dismissed by this one.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		callback.onFailure(mockKey);
	}

	/**
	 * 请求成功
	 * 
	 * @param mockKey
	 * @param content
	 * @param clazz
	 * @param callback
	 */
	private <T> void doSuccess(String mockKey, String content, Class<T> clazz,
			MockDataCallback<T> callback) {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		// An empty body counts as a failure even though the HTTP call succeeded.
		if (TextUtils.isEmpty(content)) {
			callback.onFailure(mockKey);
			return;
		}
		// Identity comparison with String.class; the unchecked cast is sound only in this branch,
		// where T is String.
		if (clazz == String.class) {
			callback.onSuccess(mockKey, (T) content);
		} else {
			// A parse error or empty result from JsonTransformer comes back as null and is
			// reported through onFailure instead of an exception.
			T obj = JsonTransformer.transform(content, clazz);
			if (obj == null) {
				callback.onFailure(mockKey);
				return;
			}
			callback.onSuccess(mockKey, obj);
		}
	}

	/**
	 * Only an Activity context gets a dialog; for any other Context a request runs with no visible
	 * progress.
	 */
	private void doStart(Context context) {
		if ((context instanceof Activity)) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = DialogUtil.createProgressDialog(context, "载入中");
			progressDialog.show();
		}
	}
}
