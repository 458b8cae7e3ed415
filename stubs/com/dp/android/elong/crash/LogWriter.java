// Stand-in for the host app's crash reporting: logs to the Android log only, sends nothing.
package com.dp.android.elong.crash;

import android.content.Context;
import android.util.Log;

import com.dp.android.elong.crash.support.ILogSupport;
import com.dp.android.elong.crash.support.LogConfig;

public class LogWriter {
	public static void init(Context context, ILogSupport support) {
	}

	public static void config(LogConfig config) {
	}

	public static void logException(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}
}
