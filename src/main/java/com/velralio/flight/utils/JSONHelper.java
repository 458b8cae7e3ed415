/*
 * Converts fastjson objects and arrays into plain HashMap and ArrayList structures. Arrays found
 * as object values are converted recursively, while nested objects are kept as they are.
 */
package com.velralio.flight.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class JSONHelper {
	public static final String DEFAULT_KEY = "default_key";
	public static final int EVENT_NETWORK_ERROR = 0;
	public static final int EVENT_SERVER_ERROR = 1;
	public static final int EVENT_JSON_ERROR = 2;

	public static final String KEY_JSONHELPER_ERROR = "jsonHelperError";
	public static final String KEY_JSONHELPER_ERRORCODE = "jsonHelperErrorCode";
	public static final String TAG = "JSONHelper";

	public static HashMap<String, Object> convert2HashMap(JSONObject obj, ArrayList<String> keysFilter) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		try {
			// With a filter, only the listed keys are copied and null values are left out. Without
			// one, every key is copied, including null values.
			if (keysFilter != null) {
				int len = keysFilter.size();
				for (int j = 0; j < len; j++) {
					String key = keysFilter.get(j);
					Object o = obj.get(key);
					if (o != null) {
						if (o instanceof JSONArray) {
							o = convertArray2List((JSONArray) o, null);
						}
						result.put(key, o);
					}
				}
			} else {
				if (obj != null) {
					Iterator<String> keys = obj.keySet().iterator();
					while (keys.hasNext()) {
						String key = keys.next();
						Object o = obj.get(key);
						if (o instanceof JSONArray) {
							o = convertArray2List((JSONArray) o, null);
						}
						result.put(key, o);
					}
				}
			}
		} catch (Exception exps) {
			// On any exception the error is logged and the map built so far is returned. For
			// example, a null obj with a filter gives an empty map.
			Log.e(TAG, "convert to hashtable failed!", exps);
		}
		return result;
	}

	public static ArrayList<HashMap<String, Object>> convertArray2List(JSONArray data, ArrayList<String> keysFilter) {
		ArrayList<HashMap<String, Object>> result = null;
		if (data == null) {
			result = null;
		} else {
			result = new ArrayList<HashMap<String, Object>>();
			int len = data.size();
			for (int i = 0; i < len; i++) {
				Object o = data.get(i);
				if (o instanceof JSONObject) {
					result.add(convert2HashMap((JSONObject) o, keysFilter));
				} else {
					HashMap<String, Object> item = new HashMap<String, Object>();
					// A non-object element, such as a number or string, is wrapped in a
					// single-entry map under DEFAULT_KEY.
					item.put(DEFAULT_KEY, o);
					result.add(item);
				}
			}
		}
		return result;
	}

}
