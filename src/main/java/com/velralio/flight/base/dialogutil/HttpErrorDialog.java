/*
 * Error dialog on the normal layout: the confirm button reports the bound request to the listener
 * and closes, while the negative button just closes. The static helpers build, fill and show a
 * dialog in one call, one with a confirm button only and one that also offers a phone-booking
 * button.
 */
package com.velralio.flight.base.dialogutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;

public class HttpErrorDialog extends BaseHttpDialog implements View.OnClickListener {

    private IHttpErrorConfirmListener errConfirmListener;

    public HttpErrorDialog(Context context) {
        super(context);

        mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
    }

    @Override
    public void setParentView() {
        parentViewId = R.layout.dialog_normal;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.dialog_positive_button) {
            // 确认按钮，通知监听
            if (errConfirmListener != null) {
                // The listener runs before dismiss, with the request bound by bindRequest, which
                // may be null.
                errConfirmListener.onHttpErrorConfirm(request);
            }
            this.dismiss();
        } else if (id == R.id.dialog_negative_button) {
            this.dismiss();
        }
    }

    public void setErrConfirmListener(IHttpErrorConfirmListener errConfirmListener) {
        this.errConfirmListener = errConfirmListener;
    }

    public static void ShowConfirm(Context context, ElongRequest request, String ErrorMessage,
            IHttpErrorConfirmListener errConfirmListener) {
        HttpErrorDialog dialog = new HttpErrorDialog(context);
        dialog.setErrConfirmListener(errConfirmListener);
        dialog.bindRequest(request);
        dialog.setMessage(ErrorMessage);
        // Only the positive button is labelled and made visible here.
        dialog.setPositiveText("确定");
        dialog.show();
    }

    public static void ShowConfirmWithDail(final Context context, ElongRequest request,
            String ErrorMessage, IHttpErrorConfirmListener errConfirmListener, final String phoneNumber) {
        HttpErrorDialog dialog = new HttpErrorDialog(context);
        dialog.setErrConfirmListener(errConfirmListener);
        dialog.bindRequest(request);
        dialog.setMessage(ErrorMessage);
        dialog.setPositiveText("确定");
        dialog.setNegativeText("电话预定");
        // Replaces the dialog's own negative handler, so this button dials without closing the
        // dialog.
        dialog.setOnNegativeClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty or null number falls back to the fixed default.
				Utils.callServerPhone(context, TextUtils.isEmpty(phoneNumber)? "4000000000" : phoneNumber);
			}
		});
        dialog.show();
    }
    
    public static void ShowConfirmWithDail(final Context context, ElongRequest request,
            String ErrorMessage, IHttpErrorConfirmListener errConfirmListener) {
        // Passes a null number, so the fixed default is dialled.
        ShowConfirmWithDail(context, request, ErrorMessage, errConfirmListener, null);
    }

}
