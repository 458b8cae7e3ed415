/*
 * Shows dialogs and toasts through a small set of core methods. All showConfirmDialog overloads,
 * and showThreeOptionsDialog, end in the seven-argument String version. That version builds a
 * NormalInfoDialogBuilder, adds one button for each non-empty text and shows the dialog. The
 * showInfo overloads end in the five-argument version, which shows an alert with either a confirm
 * button or a close image. Overloads that take resource ids resolve them through context.getString
 * before passing them on. Many overloads default to making the dialog cancelable only when no
 * listener is given.
 */
package com.velralio.flight.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.PluginBaseActivity;
import com.velralio.flight.widget.NormalInfoDialogBuilder;

/**
 * 统一展示对话框
 */
public class DialogUtils {
    public static void showConfirmDialog(Context context, String title,
                                         String info, String positiveText) {
        // With no listener and no negative text, this shows a single-button dialog that can be
        // cancelled.
        showConfirmDialog(context, title, info, positiveText, null, null, true);
    }

    public static void showConfirmDialog(Context context, String title,
                                         String info, String positiveText, DialogInterface.OnClickListener listener) {
        // The dialog can be dismissed outside the buttons only when there is no listener, so a
        // listener is not bypassed by a back press.
        showConfirmDialog(context, title, info, positiveText, null, listener, listener == null);
    }

    public static void showConfirmDialog(Context context, String title,
                                         String info, DialogInterface.OnClickListener listener) {
        // Uses the standard confirm and cancel string resources through the int-id overload.
        showConfirmDialog(context, title, info, R.string.confirm,
                R.string.cancel, listener);
    }

    public static void showConfirmDialog(Context context, String title,
                                         String info, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener listener) {
        showConfirmDialog(context, title, info, positiveText, negativeText, listener, listener == null);
    }

    public static void showConfirmDialog(Context context,
                                         String title, String info, String positiveText,
                                         DialogInterface.OnClickListener listener, boolean isCancelable) {
        showConfirmDialog(context, title, info, positiveText, null, listener, isCancelable);
    }

    public static void showConfirmDialog(Context context,
                                         String title, String info, int positiveText, int negativeText,
                                         DialogInterface.OnClickListener listener) {
        // Here the boolean comes before the listener, which selects the int-id overload that
        // checks the ids.
        showConfirmDialog(context, title, info, positiveText, negativeText,
                listener == null, listener);

    }

    public static void showConfirmDialog(Context context, String title,
                                         int info, int positiveText, int negativeText,
                                         boolean isCancelable, DialogInterface.OnClickListener listener) {
        // info is resolved here, before the positive and negative ids are checked, so it must be a
        // valid string id.
        showConfirmDialog(context, title, context.getString(info), positiveText, negativeText, isCancelable, listener);
    }

    public static void showConfirmDialog(Context context, String title,
                                         String info, int positiveText, int negativeText,
                                         boolean isCancelable, DialogInterface.OnClickListener listener) {
        // Both ids must be positive. If either is zero or less, nothing is shown at all, rather
        // than a one-button dialog.
        if (context == null || !checkResIdIsInvailble(positiveText, negativeText)) {
            return;
        }

        showConfirmDialog(context, title, info, context.getString(positiveText),
                context.getString(negativeText), listener, isCancelable);

    }

    public static void showConfirmDialog(Context context, String title,
                                         String info, String positiveText, String negativeText,
                                         DialogInterface.OnClickListener listener, boolean isCancelable) {
        // With no neutral text, at most two buttons appear.
        showConfirmDialog(context, title, info, positiveText, null, negativeText, listener, isCancelable);
    }

    public static void showConfirmDialog(Context context, String title,
                                         String info, String positiveText, String neutralText, String negativeText,
                                         DialogInterface.OnClickListener listener, boolean isCancelable) {
        // Each dialog path stops here for a null context or a finishing Activity, because showing
        // a dialog over a finishing Activity can fail.
        if (context == null || checkActivityIsFinish(context)) {
            return;
        }

        NormalInfoDialogBuilder builder = new NormalInfoDialogBuilder(context);
        builder.setTitle(title).setMessage(info)
                .setCancelable(isCancelable)
                .setWidthType(2);

        // The same listener is passed for each button that appears, and null or empty texts add no
        // button.
        if (checkStringIsNotEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, listener);
        }
        if (checkStringIsNotEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, listener);
        }
        if (checkStringIsNotEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, listener);
        }
        // A PluginBaseActivity context is handed to the builder as its observer.
        if ((context instanceof PluginBaseActivity)) {
            builder.setObserver((PluginBaseActivity) context);
        }
        builder.create().show();
    }

    public static void showInfo(Context context, String title) {
        showInfo(context, title, null);
    }
    public static void showInfo(Context context, String title, String info) {
        showInfo(context, title,info, null, false);
    }
    public static void showInfo(Context context, int title, int info) {
        showInfo(context, title, info, null);
    }
    
	public static void showInfo(Context context, int title, int info,
                                DialogInterface.OnClickListener listener) {
        // The call is skipped only when both ids are zero or less.
        if (context == null || (title <= 0 && info <= 0)) {
            return;
        }
        String titleStr;
        String infoStr = null;

        // 没有标题时用内容作为标题
        if (title <= 0) {
            titleStr = context.getString(info);
        } else {
            titleStr = context.getString(title);
            if (info > 0) {
                infoStr = context.getString(info);
            }
        }
        showInfo(context, titleStr, infoStr, listener);
    }

    public static void showInfo(Context context, String title, String info,
                                DialogInterface.OnClickListener listener) {
        showInfo(context, title, info, listener, false);
    }

    public static void showInfo(Context context, String title, String info,
                                DialogInterface.OnClickListener listener, boolean showCloseImageButton) {
        // Same guard as the confirm path: no context, or a finishing Activity, shows nothing.
        if (context == null || checkActivityIsFinish(context)) {
            return;
        }

        NormalInfoDialogBuilder builder = new NormalInfoDialogBuilder(context);
        builder.setTitle(title).setMessage(info);
        if (!showCloseImageButton) {
            builder.setPositiveButton(R.string.confirm, listener);
        }
        // When showCloseImageButton is true, a close image takes the place of the confirm button,
        // so the listener is not attached to any button.
        if (!showCloseImageButton) {
            builder.setPositiveButton(R.string.confirm, listener);
        } else {
            builder.showCloseImageViewButton();
        }
        if ((context instanceof PluginBaseActivity)) {
            builder.setObserver((PluginBaseActivity) context);
        }
        builder.setCancelable(listener==null); //没有点击事件的为alert
        builder.create().show();
    }

    public static void showToast(Context context, int tipID, boolean isCenter) {
        // Unlike the dialog helpers, this dereferences context directly, so a null context throws.
        showToast(context, context.getString(tipID), isCenter);
    }

    public static void showToast(Context context, String tip, boolean isCenter) {
        // The duration is always LENGTH_LONG. Centering uses zero offsets; otherwise the system's
        // default toast position is kept.
        final Toast toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
        if (isCenter)
            toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showThreeOptionsDialog(Context context, String title,
                                              String info, String positiveText, String neutralText, String negativeText, boolean isCancelable,
                                              DialogInterface.OnClickListener listener) {
        // The argument order differs from showConfirmDialog: isCancelable comes before the
        // listener. The three texts go to the core builder, which skips any empty one.
        showConfirmDialog(context, title, info, positiveText,neutralText,negativeText, listener, isCancelable);
    }

    private static boolean checkActivityIsFinish(Context context) {
        // A context that is not an Activity is never treated as finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return true;
        }

        return false;
    }

    private static boolean checkStringIsNotEmpty(String stringInfo) {
        return !TextUtils.isEmpty(stringInfo);
    }

    /**
     * Returns true only when every id is positive, so an empty argument list also gives true. Its
     * one caller proceeds only on true.
     */
    private static boolean checkResIdIsInvailble(int... resIDs) {
        for (int id : resIDs) {
            if (id <= 0) {
                return false;
            }
        }

        return true;
    }
}
