/*
 * Builds progress dialogs for mock requests; the caller shows them.
 */
package com.velralio.android.mock.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * dialog加载类
 * 
 */
public class DialogUtil {
	public static Dialog createProgressDialog(Context context, String strMsg) {
		ProgressDialog pDialog = new ProgressDialog(context);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so it stays up until MockManager dismisses it.
		pDialog.setCancelable(false);
		pDialog.setMessage(strMsg);
		return pDialog;
	}
}
