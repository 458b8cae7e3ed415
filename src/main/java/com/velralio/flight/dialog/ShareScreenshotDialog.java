/*
 * Shows a screenshot preview with a share sheet. renderConvertView puts the entity's bitmap in the
 * background image and bolds the top and cancel labels. Each of the WEIXIN, QQ and MESSAGE buttons
 * passes its FlightShareManager.ShareType and the inherited t to the ScreenShotShareListener, then
 * dismisses. The Builder supplies the entity through setData and the listener.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.ShareScreenShotEntity;
import com.velralio.flight.manager.FlightShareManager;

public class ShareScreenshotDialog extends BaseDialog<ShareScreenShotEntity> {

    @Bind(R.id.screenShotBg)
    ImageView screenShotBg;
    @Bind(R.id.share_to_weixin)
    TextView shareToWeixin;
    @Bind(R.id.share_to_qq)
    TextView shareToQq;
    @Bind(R.id.share_to_message)
    TextView shareToMessage;
    @Bind(R.id.bottom_cancel)
    TextView bottomCancel;
    /**
     * Here top_wrapper is a TextView that is only styled; it is not in the click list, so tapping
     * it does nothing.
     */
    @Bind(R.id.top_wrapper)
    TextView topWrapper;
    private ScreenShotShareListener screenShotShareListener;

    private ShareScreenshotDialog(Context context) {
        // Uses the policyRuleTheme style, the same theme as RedPacketRuleDialog.
        super(context, R.style.policyRuleTheme);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_screenshot_share;
    }

    @Override
    protected void renderConvertView(View convertView, ShareScreenShotEntity shareScreenShotEntity) {
        topWrapper.getPaint().setFakeBoldText(true);
        bottomCancel.getPaint().setFakeBoldText(true);
        // Reads the inherited t rather than the parameter. A null bitmap leaves the image view as
        // the layout defines it.
        Bitmap bitmap = t.screenBitmap;
        if (t.screenBitmap != null) {
            screenShotBg.setImageBitmap(bitmap);
        }
    }

    @OnClick(
            {R.id.share_to_weixin, R.id.share_to_qq, R.id.share_to_message,
                    R.id.bottom_cancel }) void onViewClick(View v) {
        // Each share branch calls the listener, if one is set, and then dismisses. Cancel only
        // dismisses.
        switch (v.getId()) {
            case R.id.share_to_weixin:
                if (screenShotShareListener != null) {
                    screenShotShareListener.onShareScreenshot(FlightShareManager.ShareType.WEIXIN, t);
                }
                dismiss();
                break;
            case R.id.share_to_qq:
                if (screenShotShareListener != null) {
                    screenShotShareListener.onShareScreenshot(FlightShareManager.ShareType.QQ, t);
                }
                dismiss();
                break;
            case R.id.share_to_message:
                if (screenShotShareListener != null) {
                    screenShotShareListener.onShareScreenshot(FlightShareManager.ShareType.MESSAGE, t);
                }
                dismiss();
                break;
            case R.id.bottom_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Receives the target and the entity with its bitmap; sending it is left to the implementer.
     */
    public interface ScreenShotShareListener {
        void onShareScreenshot(FlightShareManager.ShareType share, ShareScreenShotEntity shareScreenShotEntity);
    }

    public static class Builder {
        private Context context;
        private ShareScreenShotEntity entity;
        private ScreenShotShareListener screenShotShareListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShareScreenShotEntity(ShareScreenShotEntity entity) {
            this.entity = entity;
            return this;
        }

        public Builder setScreenShotShareListener(ScreenShotShareListener screenShotShareListener) {
            this.screenShotShareListener = screenShotShareListener;
            return this;
        }

        /**
         * Attaches the entity and listener before returning; a null listener gives a dialog whose
         * share buttons just close it.
         */
        public ShareScreenshotDialog create() {
            ShareScreenshotDialog dialog = new ShareScreenshotDialog(context);
            dialog.setData(entity);
            dialog.screenShotShareListener = screenShotShareListener;
            return dialog;
        }

    }
}
