/*
 * Shows the outcome of opening a coupon from a CouponsReceivedResp: a fixed message chosen by its
 * IsError flag, a close image and a confirm button. Builder creates the dialog through the private
 * constructor, passes the response to setData and stores the confirm listener. Confirm reports the
 * response to that listener, if any, then dismisses; close only dismisses.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.response.CouponsReceivedResp;

/**
 * 开封红包后返回结果
 */
public class CouponsReceivedDialog extends BaseDialog<CouponsReceivedResp> {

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

    @Override
    protected int getLayoutResId() {
        return R.layout.coupons_received_layout;
    }

    @Override
    protected void renderConvertView(View convertView, CouponsReceivedResp couponsReceivedResp) {
        // The close listener is attached here rather than by the binder, so it is set again each
        // time the view renders.
        couponsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Example: IsError false shows the message that the coupon was stored in the account; true
        // shows the busy, try-later message.
        if (!couponsReceivedResp.IsError) {
            couponsMessage.setText("红包已存入您的云游账户");
        } else {
            couponsMessage.setText("系统繁忙，请稍后再试");
        }
    }

    @OnClick({R.id.coupons_confirm})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.coupons_confirm:
                // The listener is optional. dismiss runs after it either way, so confirm always
                // closes the dialog.
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick(t);
                }
                dismiss();
                break;
        }
    }

    /**
     * Private so the listener is only set through Builder.create.
     */
    private void setConfirmClickListener(CouponsConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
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
         * Each call builds a new dialog; a response or listener never set is passed on as null.
         */
        public CouponsReceivedDialog create() {
            CouponsReceivedDialog dialog = new CouponsReceivedDialog(context);
            dialog.setData(resp);
            dialog.setConfirmClickListener(confirmClickListener);
            return dialog;
        }

        public void show() {
            create().show();
        }
    }

    public interface CouponsConfirmClickListener {
        void onConfirmClick(CouponsReceivedResp response);
    }
}
