/*
 * Shows a coupon offer from a CouponsResp: a title, a description, a bold amount formatted with
 * the price string, plus open and close images. Callers build it through Builder, since the
 * constructor is private. Builder creates the dialog, hands the response to setData and stores the
 * open listener. Tapping open starts the image's frame animation and reports the response once per
 * run, tapping close dismisses, and onStop halts a running animation.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.response.CouponsResp;

/**
 * 红包开封弹窗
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
    /**
     * Null unless given to the Builder. With none set, tapping open does nothing, not even the
     * animation.
     */
    private CouponOpenClickListener openClickListener;

    private CouponsDialog(Context context) {
        super(context);
        // The entry animation is set in the constructor, so every dialog the Builder creates gets
        // it.
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_in));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.coupons_dialog_layout;
    }

    @Override
    protected void renderConvertView(View convertView, CouponsResp couponsResp) {
        // Bold is forced through each view's Paint rather than a typeface.
        couponsAmount.getPaint().setFakeBoldText(true);
        couponsTitle.getPaint().setFakeBoldText(true);
        couponsDesc.getPaint().setFakeBoldText(true);
        couponsTitle.setText(couponsResp.displayTitle);
        couponsDesc.setText(couponsResp.displayContent);
        // discountAmount is turned into a string before formatting, so the iflight_price
        // placeholder has to accept a string argument.
        couponsAmount.setText(String.format(getContext().getString(R.string.iflight_price), String.valueOf(couponsResp.discountAmount)));
    }

    @OnClick({R.id.coupons_open, R.id.coupons_close})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.coupons_open:
                if (openClickListener != null) {
                    // Assumes the open image's background is an AnimationDrawable; any other
                    // drawable fails this cast.
                    AnimationDrawable animationDrawable = (AnimationDrawable) couponsOpen.getBackground();
                    // Taps while the animation runs are ignored, so the listener gets the
                    // inherited response t once per run.
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                        openClickListener.onOpenClicked(t);
                    }
                }
                break;
            case R.id.coupons_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // couponsOpen stays null until views are bound, so this guards a stop before binding.
        if (couponsOpen != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) couponsOpen.getBackground();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * Private so the listener is only set through Builder.create.
     */
    private void setOpenClickListener(CouponOpenClickListener openClickListener) {
        this.openClickListener = openClickListener;
    }

    public static class Builder {
        private Context context;
        private CouponsResp couponsResp;
        private CouponOpenClickListener openClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCouponsResp(CouponsResp couponsResp) {
            this.couponsResp = couponsResp;
            return this;
        }

        public Builder setOpenClickListener(CouponOpenClickListener openClickListener) {
            this.openClickListener = openClickListener;
            return this;
        }

        /**
         * Each call builds a new dialog from the stored values; a response or listener never set
         * is passed on as null.
         */
        public CouponsDialog create() {
            CouponsDialog dialog = new CouponsDialog(context);
            dialog.setData(couponsResp);
            dialog.setOpenClickListener(openClickListener);
            return dialog;
        }

        /**
         * Shorthand for create().show(); the dialog is not returned, so the caller cannot dismiss
         * it later.
         */
        public void show() {
            create().show();
        }
    }

    public interface CouponOpenClickListener {
        void onOpenClicked(CouponsResp response);
    }

}
