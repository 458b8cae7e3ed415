// Stand-in for the maker's utility library: JSON to list of maps (the same as the project's own JSONHelper).
package com.velralio.utils;

import java.util.ArrayList;
import java.util.HashMap;

import com.alibaba.fastjson.JSONArray;

public class JSONHelper {
	public static ArrayList<HashMap<String, Object>> convertArray2List(JSONArray data, ArrayList<String> keysFilter) {
		return com.velralio.flight.utils.JSONHelper.convertArray2List(data, keysFilter);
	}
}
