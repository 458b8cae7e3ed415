// Stand-in for the payment SDK's settings; the billing stand-ins keep them but never pay.
package com.velralio.payment;

import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.UserClientUtil;

public class PaymentConfig {
	public static void setWxPayActivity(Class<?> cls) {
	}

	public static void setDebugHttpActivity(Class<?> cls) {
	}

	public static void setDebugOn(boolean on) {
	}

	public static void setWxAppKey(String key) {
	}

	public static void setWxUseable(boolean useable) {
	}

	public static void useHttpsForPayment(boolean https) {
	}

	public static void setPaymentChannel(int channel) {
	}

	public static void setAPIUrl(String url) {
	}

	public static void setAutoTestOn(boolean on) {
	}

	public static void setMvtToolClassName(String name) {
	}

	public static void setCAPwdResetClient(CAPwdResetClientUtil.CAPwdResetClient client) {
	}

	public static void setLogWriter(PaymentLogWriter.LogWriterClient client) {
		PaymentLogWriter.client = client;
	}

	public static void setUserClient(UserClientUtil.UserClient client) {
	}
}
