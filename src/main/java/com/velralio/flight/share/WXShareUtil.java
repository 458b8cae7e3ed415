/*
 * Static wrappers over WeiXinShareUtil: a check that the app is installed, a bitmap share to a
 * friend and a page share sent as a single text.
 */
package com.velralio.flight.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.velralio.flight.base.share.WeiXinShareUtil;

/**
 * 微信分享 (screenshot and link). Sends through WeiXinShareUtil to a WeChat friend.
 */
public class WXShareUtil {

	public static boolean isWeixinAvilible(Activity activity) {
		return WeiXinShareUtil.isInstallWeiXinApp(activity);
	}

	public static void shareImgToWeixin(Activity activity, Bitmap bitmap) {
		// The bitmap goes through the friend share call with null as its last argument.
		WeiXinShareUtil.shareHongbaoToWeixinFriend(activity, bitmap, null);
	}

	public static void sharePageToWeixin(Activity activity, String title, String content, String link) {
		// Title, content and link are joined with newlines into one text and sent to the chat
		// scene, SCENE_SESSION.
		WeiXinShareUtil.shareTextToWeiXin(activity, title + "\n" + content + "\n" + link, WeiXinShareUtil.SCENE_SESSION);
	}
}
