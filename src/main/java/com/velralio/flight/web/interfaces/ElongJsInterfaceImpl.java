/*
 * Bridges three JavaScript calls from a web page into the hosting WebViewActivity: location
 * lookup, routing to other app screens, and going back. Each bridge method reposts its work with
 * runOnUiThread, because JavaScript interface calls arrive off the UI thread while the web view
 * and activity must be used on it. Location replies are built as an ApptojsLocationResult, turned
 * into JSON and returned by loading a javascript: URL that calls the page's named callback.
 */
package com.velralio.flight.web.interfaces;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.flight.entity.ApptojsLocationResult;
import com.velralio.flight.entity.Coords;
import com.velralio.flight.entity.LocationData;
import com.velralio.flight.utils.StringUtils;
import com.velralio.flight.web.WebViewActivity;
import com.velralio.utils.BDLocationManager;

public class ElongJsInterfaceImpl implements ElongJsInterface {
	private WebViewActivity activity;
	
	private static final String TAG = "MyElongJsInterface";
	
	public ElongJsInterfaceImpl(WebViewActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 调用手机定位
	 */
	@Override
	@JavascriptInterface
	public void locationGet(final String callback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_locationGet(callback);
			}
		});
	}

	/**
	 * 应用页面路由
	 */
	@Override
	@JavascriptInterface
	public void appPage(final String callback, final String args) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The callback name is not used for routing; only args is passed on.
				_appPage(args);
			}
		});
	}
	
	/**
	 * 关闭 h5 界面 
	 */
	@Override
	@JavascriptInterface
	public void closeH5Page(String callback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_goBack();
			}
		});
	}

	private void _goBack() {
		Log.i(TAG, "goBack");
		activity.back();
	}
	
	private void _locationGet(String callback) {
		Log.i(TAG, "locationGet");
		ApptojsLocationResult result = new ApptojsLocationResult();
		// Reads the manager's stored mCurrentLocation. Success gives error 0 with coordinates;
		// otherwise the reply is error 1 with null data.
		if (BDLocationManager.getInstance().isLocateSuccess()) {
			result.setError(0);
			result.setMsg(null);
			LocationData data = new LocationData();
			// The time is when this reply is built, not when the location was taken.
			data.setTime(System.currentTimeMillis());		
			Coords coords = new Coords();
			coords.setAccuracy(BDLocationManager.getInstance().mCurrentLocation.getRadius());
			coords.setLatitude(BDLocationManager.getInstance().mCurrentLocation.getLatitude());
			coords.setLongitude(BDLocationManager.getInstance().mCurrentLocation.getLongitude());
			data.setCoords(coords );
			result.setLocationData(data );
		} else {
			result.setError(1);
			result.setMsg("unreadable");
			result.setLocationData(null);
		}
		String strResult = JSON.toJSONString(result);
		Log.i(TAG, strResult);
		// The JSON becomes the single quoted argument of the named function. For example, callback
		// onLoc yields javascript:onLoc('{"error":1,...}').
		activity.mWebview.loadUrl("javascript:" + callback + "('" + strResult + "')");
	}
	
	private void _appPage(String args) {
		Log.i(TAG, "appPage");
		// Empty args are skipped without any log.
		if (!StringUtils.isEmptyJSONString(args)) {
			try {
				// A parse failure or non-object args falls into the catch and is only logged. A
				// missing type gives null, which matches no branch.
				JSONObject obj = (JSONObject) JSONObject.parse(args);
				String type = obj.getString("type");
				Log.i(TAG, type);
				if ("index".equals(type)) { // 机票或外框首页
					activity.finish();
				} else if ("flight".equals(type)) { // 机票首页
					activity.finish();
				} else if ("bus".equals(type)) { // 汽车模块首页
					Intent intent = Mantis.getPluginIntent(activity, RouteConfig.BUSMainFragmentActivity.getPackageName(), RouteConfig.BUSMainFragmentActivity.getAction());
					// The bus and railway routes destroy the web view, start the plugin screen and
					// then finish this activity, in that order.
					activity.mWebview.destroy();
					activity.startActivityForResult(intent, 0);
					activity.finish();
				} else if ("railway".equals(type)) { // 铁路模块首页
					Intent intent = Mantis.getPluginIntent(activity, RouteConfig.RailwaySearchActicvity.getPackageName(), RouteConfig.RailwaySearchActicvity.getAction());
					activity.mWebview.destroy();
					activity.startActivityForResult(intent, 0);
					activity.finish();
				} else if ("flightList".equals(type)) {
				}
			} catch (Exception e) {
				Log.e(TAG, "appPage failed to route args: " + args, e);
			}
		}
	}
}
