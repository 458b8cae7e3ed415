/*
 * Shares either a screenshot or a titled link through one of three channels picked by ShareType,
 * via a single instance from getInstance. Each share method first checks that its entity carries
 * everything the channels need and shows a toast and does nothing otherwise. The chat channels are
 * used only when their client app is detected on the device, with a toast naming the missing app
 * otherwise; the message channel has no such check.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.ShareLinkEntity;
import com.velralio.flight.entity.ShareScreenShotEntity;
import com.velralio.flight.share.MessageShareUtil;
import com.velralio.flight.share.QQShareUtil;
import com.velralio.flight.share.WXShareUtil;
import com.velralio.flight.utils.ToastUtils;

public class FlightShareManager extends BaseManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile FlightShareManager INSTANCE;

    /**
     * The channels accepted by shareImage and shareText.
     */
    public enum ShareType {
        WEIXIN,
        QQ,
        MESSAGE
    }

    private FlightShareManager(Context context) {
        super(context);
    }

    public static FlightShareManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (FlightShareManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FlightShareManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The entity needs a non-empty image path and a non-null, non-recycled bitmap, since the chat
     * channel sends the bitmap while the QQ and message channels send the file path.
     */
    public void shareImage(Activity activity, ShareType shareType, ShareScreenShotEntity shareScreenShotEntity) {
        if (shareScreenShotEntity == null || TextUtils.isEmpty(shareScreenShotEntity.imagePath) || shareScreenShotEntity.screenBitmap == null || shareScreenShotEntity.screenBitmap.isRecycled()) {
            ToastUtils.showToast(activity, "该功能暂不可用");
            return;
        }
        switch (shareType) {
            case WEIXIN:
                if (WXShareUtil.isWeixinAvilible(activity)) {
                    WXShareUtil.shareImgToWeixin(activity, shareScreenShotEntity.screenBitmap);
                } else {
                    ToastUtils.showToast(activity, "未安装微信");
                    return;
                }
                break;
            case QQ:
                if (QQShareUtil.createInstance(activity).isQQClientAvailable()) {
                    QQShareUtil.createInstance(activity).shareImageToQQ(activity, shareScreenShotEntity.imagePath);
                } else {
                    ToastUtils.showToast(activity, "未安装qq");
                    return;
                }
                break;
            case MESSAGE:
                MessageShareUtil.sendImage(activity, shareScreenShotEntity.imagePath);
                break;
        }
    }

    /**
     * Title, content and link must all be non-empty; every channel receives all three.
     */
    public void shareText(Activity activity, ShareType shareType, ShareLinkEntity shareLinkEntity) {
        if (shareLinkEntity == null || TextUtils.isEmpty(shareLinkEntity.title) || TextUtils.isEmpty(shareLinkEntity.content) || TextUtils.isEmpty(shareLinkEntity.link)) {
            ToastUtils.showToast(activity, "该功能暂不可用");
            return;
        }
        switch (shareType) {
            case WEIXIN:
                if (WXShareUtil.isWeixinAvilible(activity)) {
                    WXShareUtil.sharePageToWeixin(activity, shareLinkEntity.title, shareLinkEntity.content, shareLinkEntity.link);
                } else {
                    ToastUtils.showToast(activity, "未安装微信");
                    return;
                }
                break;
            case QQ:
                if (QQShareUtil.createInstance(activity).isQQClientAvailable()) {
                    QQShareUtil.createInstance(activity).shareTextToQQ(shareLinkEntity.title, shareLinkEntity.content, shareLinkEntity.link);
                } else {
                    ToastUtils.showToast(activity, "未安装qq");
                    return;
                }
                break;
            case MESSAGE:
                MessageShareUtil.sendText(activity, shareLinkEntity.title, shareLinkEntity.content, shareLinkEntity.link);
                break;
        }

    }
}
