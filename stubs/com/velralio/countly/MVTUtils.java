// Stand-in for the maker's analytics / A-B test library: records nothing and has no test settings.
package com.velralio.countly;

import java.util.List;

import com.velralio.countly.bean.Event;
import com.velralio.countly.net.MvtConfigResp;

public class MVTUtils {
	private static final Config CONFIG = new Config();

	public static void recordShowEvent(Event event) {
	}

	public static void recordClickEvent(Event event) {
	}

	public static void recordInfoEvent(Event event) {
	}

	public static void recordEvent(String key, Event event) {
	}

	public static Config getConfig() {
		return CONFIG;
	}

	public static String getMvtValue(String varId) {
		return null;
	}

	public static List<MvtConfigResp.MvtConfigItem> getMvtVarList(String varId) {
		return null;
	}

	public static void setServerUrl(String url) {
	}

	public static void setEventSendSize(int size) {
	}

	/** The A-B test settings loaded from the server: none. */
	public static class Config {
		public MvtConfigResp getmMvtList() {
			return null;
		}
	}
}
