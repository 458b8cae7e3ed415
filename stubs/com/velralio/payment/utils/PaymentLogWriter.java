// Stand-in for the payment SDK's log writer: hands the logs to the app's client, if any.
package com.velralio.payment.utils;

public class PaymentLogWriter {
	public static LogWriterClient client;

	public interface LogWriterClient {
		void sendCrashLogToServer(Exception e, int type);

		void logException(String location, String message, Exception e);
	}

	public static void sendCrashLogToServer(Exception e, int type) {
		if (client != null) {
			client.sendCrashLogToServer(e, type);
		}
	}

	public static void logException(String location, String message, Exception e) {
		if (client != null) {
			client.logException(location, message, e);
		}
	}
}
