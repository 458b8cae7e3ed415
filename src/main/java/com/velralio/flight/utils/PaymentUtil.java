package com.velralio.flight.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Helpers of the payment screens: empty checks, the card number's decryption and mask, dialogs.
 */
public class PaymentUtil {

    public static boolean isEmptyString(String str) {
        return Utils.isEmptyString(str);
    }

    /** The card or certificate number the server sent encrypted, in plain text (see Utils). */
    public static String decodingAndDecrypt(String str) {
        return Utils.decodingAndDecrypt(str);
    }

    /** A card number for display: "**** **** **** 1234" (only the last four digits kept). */
    public static String showMarkStr(String str) {
        if (str == null || str.length() <= 4) {
            return str;
        }
        return "**** **** **** " + str.substring(str.length() - 4);
    }

    public static void showInfo(Activity activity, String title, String message) {
        DialogUtils.showInfo(activity, title, message);
    }

    /** A dialog with the icon and one confirm button that calls the listener; not cancelable. */
    public static void showDialog(Activity activity, String title, String message, int iconResId,
                                  DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setIcon(iconResId)
                .setCancelable(false).setPositiveButton(com.velralio.android.flight.R.string.confirm, listener)
                .show();
    }

    /** A dialog with one confirm button that calls the listener; not cancelable. */
    public static void showConfirmDialog(Activity activity, String title, String message,
                                         DialogInterface.OnClickListener listener) {
        DialogUtils.showInfo(activity, title, message, listener);
    }
}
