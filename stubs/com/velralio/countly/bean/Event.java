// Stand-in for the maker's analytics library: an event's values.
package com.velralio.countly.bean;

import com.alibaba.fastjson.JSONObject;

public class Event extends JSONObject {
	private static final long serialVersionUID = 1L;
}
