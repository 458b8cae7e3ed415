// Stand-in for the host app's network middleware: its settings (context, api key, session client).
package com.velralio.framework.netmid;

import android.content.Context;

import com.velralio.framework.netmid.process.ISessionClient;

public class NetConfig {
	private static Context context;
	private static String apiKey;
	private static ISessionClient sessionClient;

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

	public static Context getContext() {
		return context;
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
