/*
 * Wraps Android's short toast and DialogUtils' info dialog, and the resource-id overload resolves
 * its text through the context and then reuses the text overload.
 */
package com.velralio.flight.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Short messages: a toast, or a dialog with one confirm button.
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showInfo(Activity activity, String message) {
        // Passes null as the title, so DialogUtils gets only the message.
        DialogUtils.showInfo(activity, null, message);
    }
}
