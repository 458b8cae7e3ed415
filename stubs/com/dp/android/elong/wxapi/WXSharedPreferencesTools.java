// Stand-in for the host app's WeChat pay flags, kept in SharedPreferences. No WeChat payment ever succeeds here.
package com.dp.android.elong.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

public class WXSharedPreferencesTools {
	private static final WXSharedPreferencesTools INSTANCE = new WXSharedPreferencesTools();

	public static WXSharedPreferencesTools getInstance() {
		return INSTANCE;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("stub_wx_pay", Context.MODE_PRIVATE);
	}

	public boolean isWeiXinPay(Context context) {
		return prefs(context).getBoolean("isWeiXinPay", false);
	}

	public void setIsWeiXinPay(Context context, boolean value) {
		prefs(context).edit().putBoolean("isWeiXinPay", value).commit();
	}

	/** Whether a WeChat pay result came back. */
	public boolean isWXResult(Context context) {
		return prefs(context).getBoolean("isWX", false);
	}

	public void setIsWX(Context context, boolean value) {
		prefs(context).edit().putBoolean("isWX", value).commit();
	}

	public boolean isWXPaySuccess(Context context) {
		return false;
	}
}
