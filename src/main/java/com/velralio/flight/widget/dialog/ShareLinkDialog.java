/*
 * Shows a share sheet for a ShareLinkEntity that slides in from the bottom, with three share
 * targets and a cancel button. Builder.create builds the dialog, passes the entity to setData and
 * attaches the listener. Tapping a share target reports its share type and the dialog's data t to
 * that listener, then dismisses. Rendering only adjusts layout: a placeholder sized to the status
 * bar and a bold cancel label.
 */
package com.velralio.flight.widget.dialog;

import com.velralio.flight.base.dialog.BaseDialog;
import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.ShareLinkEntity;
import com.velralio.flight.manager.FlightShareManager;
import com.velralio.flight.utils.Utils;

/**
 * 分享链接 dialog
 */
public class ShareLinkDialog extends BaseDialog<ShareLinkEntity> {


    @Bind(R.id.share_to_weixin)
    TextView shareToWeixin;
    @Bind(R.id.share_to_qq)
    TextView shareToQq;
    @Bind(R.id.share_to_message)
    TextView shareToMessage;
    @Bind(R.id.bottom_cancel)
    TextView bottomCancel;
    @Bind(R.id.placeholder)
    View placeholder;
    /**
     * Set only by Builder.create and may be null. In that case a share tap only dismisses.
     */
    private LinkShareListener linkShareListener;

    private ShareLinkDialog(Context context) {
        super(context);
        setDismissEnable(true);
        // The slide-in animation is loaded with getContext, so it can only run after super has set
        // up the context.
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_share_link;
    }

    @Override
    protected void renderConvertView(View convertView, ShareLinkEntity shareScreenShotEntity) {
        int statusBarHeight = Utils.getStatusBarHeight(getContext());
        // The placeholder takes full width and the status bar's height. It uses LinearLayout
        // params, so its parent in the layout must be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        placeholder.setLayoutParams(layoutParams);
        TextPaint tp = bottomCancel.getPaint();
        // Fake bold makes the paint draw the cancel label bold without a bold typeface.
        tp.setFakeBoldText(true);
    }

    @OnClick({R.id.share_to_weixin, R.id.share_to_qq, R.id.share_to_message, R.id.bottom_cancel})
    void onViewClick(View view) {
        // Each share case calls the listener first and then dismisses, so the listener runs while
        // the dialog is still showing. Cancel only dismisses, and any other ID does nothing.
        switch (view.getId()) {
            case R.id.share_to_weixin:
                if (linkShareListener != null) {
                    linkShareListener.onShareLink(FlightShareManager.ShareType.WEIXIN, t);
                }
                dismiss();
                break;
            case R.id.share_to_qq:
                if (linkShareListener != null) {
                    linkShareListener.onShareLink(FlightShareManager.ShareType.QQ, t);
                }
                dismiss();
                break;
            case R.id.share_to_message:
                if (linkShareListener != null) {
                    linkShareListener.onShareLink(FlightShareManager.ShareType.MESSAGE, t);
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
        private ShareLinkEntity entity;
        private LinkShareListener linkShareListener;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShareLinkEntity(ShareLinkEntity entity) {
            this.entity = entity;
            return this;
        }


        public Builder setLinkShareListener(LinkShareListener linkShareListener) {
            this.linkShareListener = linkShareListener;
            return this;
        }


        /**
         * The stored entity goes to setData and the listener onto the new dialog. A builder with
         * no listener gives a dialog whose share buttons only close it.
         */
        public ShareLinkDialog create() {
            ShareLinkDialog dialog = new ShareLinkDialog(context);
            dialog.setData(entity);
            dialog.linkShareListener = linkShareListener;
            return dialog;
        }

    }


    public interface LinkShareListener {
        /**
         * Called with the chosen share type and the entity the dialog was given.
         */
        void onShareLink(FlightShareManager.ShareType shareUrl, ShareLinkEntity screenShotEntity);
    }

}
