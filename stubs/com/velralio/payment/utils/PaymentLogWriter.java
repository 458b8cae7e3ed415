// Stand-in for the payment SDK's log writer: writes the logs to logcat. The app's client (PaymentConfig.setLogWriter)
// hands its logs back here, so the writer never calls the client.
package com.velralio.payment.utils;

import android.util.Log;

public class PaymentLogWriter {
	public static LogWriterClient client;

	public interface LogWriterClient {
		void sendCrashLogToServer(Exception e, int type);

		void logException(String location, String message, Exception e);
	}

	public static void sendCrashLogToServer(Exception e, int type) {
		Log.e("PaymentLogWriter", "crash log, type " + type, e);
	}

	public static void logException(String location, String message, Exception e) {
		Log.e("PaymentLogWriter", location + ": " + message, e);
	}
}
