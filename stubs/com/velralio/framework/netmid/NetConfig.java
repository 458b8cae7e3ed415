// Stand-in for the host app's network middleware: its settings (api key, session client).
package com.velralio.framework.netmid;

import android.content.Context;

import com.velralio.framework.netmid.process.ISessionClient;

public class NetConfig {
	private static String apiKey;
	private static ISessionClient sessionClient;

	public static void init(Context c) {
	}

	public static void setApiKey(String key) {
		apiKey = key;
	}

	public static String getApiKey() {
		return apiKey;
	}

	public static void setSessionClient(ISessionClient client) {
		sessionClient = client;
	}

	public static ISessionClient getSessionClient() {
		return sessionClient;
	}
}
