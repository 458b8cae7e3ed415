/*
 * Shows a captured screenshot together with three share targets and a cancel button.
 * Builder.create builds the dialog, passes a ShareScreenShotEntity to setData and attaches the
 * listener. Rendering bolds the header and cancel labels and shows the entity's bitmap. Tapping a
 * share target reports its share type and the dialog's data t to the listener, then dismisses.
 */
package com.velralio.flight.widget.dialog;

import com.velralio.flight.base.dialog.BaseDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.ShareScreenShotEntity;
import com.velralio.flight.manager.FlightShareManager;

/**
 * 分享截图 dialog
 */
public class ShareScreenshotDialog extends BaseDialog<ShareScreenShotEntity> {


    @Bind(R.id.top_wrapper)
    TextView topWrapper;
    @Bind(R.id.share_to_weixin)
    TextView shareToWeixin;
    @Bind(R.id.share_to_qq)
    TextView shareToQq;
    @Bind(R.id.share_to_message)
    TextView shareToMessage;
    @Bind(R.id.bottom_cancel)
    TextView bottomCancel;
    @Bind(R.id.screenShotBg)
    ImageView screenShotBg;
    /**
     * Set only by Builder.create and may be null. In that case a share tap only dismisses.
     */
    private ScreenShotShareListener screenShotShareListener;

    private ShareScreenshotDialog(Context context) {
        // Passes the policyRuleTheme style to the base dialog.
        super(context, R.style.policyRuleTheme);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_screenshot_share;
    }

    @Override
    protected void renderConvertView(View convertView, ShareScreenShotEntity shareScreenShotEntity) {
        // Fake bold makes the header and cancel labels draw bold through their paints.
        TextPaint tp = topWrapper.getPaint();
        tp.setFakeBoldText(true);

        TextPaint tp1 = bottomCancel.getPaint();
        tp1.setFakeBoldText(true);

        // The bitmap is read from t, not from the method parameter. A null bitmap leaves the image
        // view as the layout defines it.
        Bitmap screenBitmap = t.screenBitmap;
        if (t.screenBitmap != null)
            screenShotBg.setImageBitmap(screenBitmap);
    }

    @OnClick({R.id.share_to_weixin, R.id.share_to_qq, R.id.share_to_message, R.id.bottom_cancel})
    void onViewClick(View view) {
        // Each share case calls the listener first and then dismisses. Cancel only dismisses, and
        // any other ID does nothing.
        switch (view.getId()) {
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
         * The stored entity goes to setData and the listener onto the new dialog. With no
         * listener, the share buttons only close the dialog.
         */
        public ShareScreenshotDialog create() {
            ShareScreenshotDialog dialog = new ShareScreenshotDialog(context);
            dialog.setData(entity);
            dialog.screenShotShareListener = screenShotShareListener;
            return dialog;
        }

    }


    public interface ScreenShotShareListener {
        /**
         * Called with the chosen share type and the entity whose bitmap was shown.
         */
        void onShareScreenshot(FlightShareManager.ShareType shareUrl, ShareScreenShotEntity screenShotEntity);
    }

}
