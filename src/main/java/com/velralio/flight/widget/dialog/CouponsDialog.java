/*
 * Shows a coupon offer with a title, a description and an amount, plus open and close images. The
 * Builder, the only way to construct it, passes the response to setData and stores the open
 * callback; renderConvertView fills the texts from that response. Tapping open starts the open
 * image's frame animation and reports once per run, and tapping close dismisses. onStop halts the
 * animation.
 */
package com.velralio.flight.widget.dialog;

import com.velralio.flight.base.dialog.BaseDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.response.CouponsResp;

/**
 * 优惠券展示Dialog
 */
public class CouponsDialog extends BaseDialog<CouponsResp> {

    @Bind(R.id.coupons_title)
    TextView couponsTitle;
    @Bind(R.id.coupons_desc)
    TextView couponsDesc;
    @Bind(R.id.coupons_amount)
    TextView couponsAmount;
    @Bind(R.id.coupons_open)
    ImageView couponsOpen;
    @Bind(R.id.coupons_close)
    ImageView couponsClose;
    private CouponOpenClickListener openClickListener;

    /**
     * Private, so dialogs come only from Builder; the dialog_in animation is set at construction.
     */
    private CouponsDialog(Context context) {
        super(context);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.coupons_dialog_layout;
    }

    @Override
    protected void renderConvertView(View convertView, CouponsResp couponsResp) {
        couponsAmount.getPaint().setFakeBoldText(true);
        couponsTitle.getPaint().setFakeBoldText(true);
        couponsDesc.getPaint().setFakeBoldText(true);
        couponsTitle.setText(couponsResp.displayTitle);
        couponsDesc.setText(couponsResp.displayContent);
        // The discount amount is turned into a string and substituted into the iflight_price
        // format, e.g. 20 fills its placeholder as "20".
        couponsAmount.setText(String.format(getContext().getString(R.string.iflight_price), String.valueOf(couponsResp.discountAmount)));
    }

    @OnClick({R.id.coupons_open, R.id.coupons_close})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.coupons_open:

                if (null != openClickListener) {
                    // The open image's background must be an AnimationDrawable, or this cast
                    // throws.
                    AnimationDrawable animationDrawable = (AnimationDrawable) couponsOpen.getBackground();
                    // A tap while the animation runs does nothing, so the callback fires once per
                    // run; with no listener set, a tap does not animate either.
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                        openClickListener.onOpenClicked(t);
                    }
                }
                break;
            case R.id.coupons_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        // After the base class's stop handling, a running open animation is halted; the null check
        // skips this when the field is unset.
        super.onStop();
        if (couponsOpen != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) couponsOpen.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    private void setOpenClickListener(CouponOpenClickListener openClickListener) {
        this.openClickListener = openClickListener;
    }

    public interface CouponOpenClickListener {
        void onOpenClicked(CouponsResp couponsResp);
    }

    public static class Builder {
        private Context context;
        private CouponsResp couponsResp;
        private CouponOpenClickListener openClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCouponsResp(CouponsResp resp) {
            this.couponsResp = resp;
            return this;
        }

        public Builder setOpenClickListener(CouponOpenClickListener listener) {
            this.openClickListener = listener;
            return this;
        }

        public CouponsDialog create() {
            CouponsDialog dialog = new CouponsDialog(context);
            dialog.setData(couponsResp);
            dialog.setOpenClickListener(openClickListener);
            return dialog;
        }

        /**
         * Builds a new dialog and shows it at once, without handing the dialog back.
         */
        public void show() {
            create().show();
        }
    }
}
