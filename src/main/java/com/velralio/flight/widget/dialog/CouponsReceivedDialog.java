/*
 * Shows a modal reporting the result of a coupon claim. Builder collects the response and an
 * optional confirm listener. create passes them through the private constructor and setters, so
 * the dialog can only be made through Builder. renderConvertView wires the close button and picks
 * the message, and tapping confirm notifies the listener and then dismisses.
 */
package com.velralio.flight.widget.dialog;

import com.velralio.flight.base.dialog.BaseDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.CouponsReceivedResp;

public class CouponsReceivedDialog extends BaseDialog<CouponsReceivedResp> {

    /**
     * Callback run when confirm is tapped, just before the dialog closes.
     */
    public interface CouponsConfirmClickListener {
        public void onConfirmClick(CouponsReceivedResp resp);
    }

    @Bind(R.id.coupons_confirm)
    TextView couponsConfirm;
    @Bind(R.id.coupons_message)
    TextView couponsMessage;
    @Bind(R.id.coupons_close)
    ImageView couponsClose;

    private CouponsConfirmClickListener confirmClickListener;

    private CouponsReceivedDialog(Context context) {
        super(context);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in));
    }

    private void setConfirmClickListener(CouponsConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.coupons_received_layout;
    }

    @Override
    protected void renderConvertView(View convertView, CouponsReceivedResp couponsReceivedResp) {
        couponsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The response must be non-null, since IsError is read directly. A false flag shows the
        // deposit message, and a true flag shows the busy, try-later message.
        if (!couponsReceivedResp.IsError) {
            couponsMessage.setText("红包已存入您的示例账户");
        } else {
            couponsMessage.setText("系统繁忙，请稍后再试");
        }
    }

    @OnClick(R.id.coupons_confirm)
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.coupons_confirm:
                // The listener is optional; without one, confirm only dismisses the dialog.
                if (null != confirmClickListener) {
                    confirmClickListener.onConfirmClick(t);
                }
                dismiss();
                break;
            default:
        }
    }


    public static class Builder {
        private Context context;
        private CouponsReceivedResp resp;
        private CouponsConfirmClickListener confirmClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCouponsResp(CouponsReceivedResp resp) {
            this.resp = resp;
            return this;
        }


        public Builder setCouponsConfirmClickListener(CouponsConfirmClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        /**
         * Each call builds a new dialog from the current Builder values, so one Builder can
         * produce several dialogs; show is create followed by show.
         */
        public CouponsReceivedDialog create() {
            CouponsReceivedDialog mDialog = new CouponsReceivedDialog(context);
            mDialog.setData(resp);
            mDialog.setConfirmClickListener(confirmClickListener);
            return mDialog;
        }

        public void show() {
            create().show();
        }
    }

}
