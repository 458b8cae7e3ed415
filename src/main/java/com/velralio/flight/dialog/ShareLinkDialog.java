/*
 * Offers a share sheet for a link. The WEIXIN, QQ and MESSAGE buttons each pass their
 * FlightShareManager.ShareType and the inherited data object t to the LinkShareListener, then
 * dismiss. The Builder supplies the ShareLinkEntity through setData and attaches the listener.
 * This class reads nothing from the entity and only forwards it; renderConvertView just bolds the
 * cancel label.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.base.dialog.BaseDialog;
import com.velralio.flight.entity.ShareLinkEntity;
import com.velralio.flight.manager.FlightShareManager;

public class ShareLinkDialog extends BaseDialog<ShareLinkEntity> {
    @Bind(R.id.share_to_weixin)
    TextView shareToWeixin;
    @Bind(R.id.share_to_qq)
    TextView shareToQq;
    @Bind(R.id.share_to_message)
    TextView shareToMessage;
    @Bind(R.id.bottom_cancel)
    TextView bottomCancel;
    /**
     * Set only by Builder.create and may be null; share taps then dismiss without sharing.
     */
    private LinkShareListener linkShareListener;

    private ShareLinkDialog(Context context) {
        super(context);
        setDismissEnable(true);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_in));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_share_link;
    }

    @Override
    protected void renderConvertView(View convertView, ShareLinkEntity shareScreenShotEntity) {
        // Bolds the cancel label through its Paint, leaving its typeface unchanged.
        bottomCancel.getPaint().setFakeBoldText(true);
    }

    @OnClick(
            {R.id.share_to_weixin, R.id.share_to_qq, R.id.share_to_message,
                    R.id.bottom_cancel }) void onViewClick(View v) {
        // Every branch ends in dismiss, and the listener is called first, so it runs before the
        // dialog closes.
        switch (v.getId()) {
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

    /**
     * The implementer performs the actual share for the chosen target using the entity.
     */
    public interface LinkShareListener {
        void onShareLink(FlightShareManager.ShareType share, ShareLinkEntity shareLinkEntity);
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
         * Data and listener are attached before the dialog is returned, so they are in place
         * whenever it is shown.
         */
        public ShareLinkDialog create() {
            ShareLinkDialog dialog = new ShareLinkDialog(context);
            dialog.setData(entity);
            dialog.linkShareListener = linkShareListener;
            return dialog;
        }
    }
}
