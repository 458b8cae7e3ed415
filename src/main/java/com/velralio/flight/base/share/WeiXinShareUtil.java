/*
 * Sends text or an image to the WeChat client through explicit ACTION_SEND intents aimed at one of
 * its two share screens, the scene choosing the screen. Image sharing first saves the bitmap to
 * the media store to get a content URI, and falls back to plain text when there is no bitmap.
 * Every path ends in send, which drops launch failures, so callers get no result back.
 */
package com.velralio.flight.base.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 微信分享. Hands the text or picture to the installed WeChat client through the system share
 * intent: scene 0 sends to a friend, scene 1 to the moments (friend circle).
 */
public class WeiXinShareUtil {

	public static final String WEIXIN_PACKAGE = "com.tencent.mm";
	private static final String WEIXIN_FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
	private static final String WEIXIN_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

	public static final int SCENE_SESSION = 0;
	public static final int SCENE_TIMELINE = 1;

	public static boolean isInstallWeiXinApp(Activity activity) {
		return isInstalled(activity, WEIXIN_PACKAGE);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed; flag 0 asks
	 * for no extra details.
	 */
	static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void shareTextToWeiXin(Context context, String content, int scene) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		send(context, intent, scene);
	}

	public static void shareHongbaoToWeixinFriend(Activity activity, Bitmap bitmap, String content) {
		shareImage(activity, bitmap, content, SCENE_SESSION);
	}

	public static void shareHongbaoToWeiXinFriendCircle(Activity activity, Bitmap bitmap, String content) {
		shareImage(activity, bitmap, content, SCENE_TIMELINE);
	}

	private static void shareImage(Activity activity, Bitmap bitmap, String content, int scene) {
		if (bitmap == null) {
			shareTextToWeiXin(activity, content, scene);
			return;
		}
		// Writes the bitmap to the device's media store with the title "share" and the text as
		// description; a null URI means the write failed and nothing is shared.
		String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", content);
		if (uri == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
		if (!TextUtils.isEmpty(content)) {
			intent.putExtra(Intent.EXTRA_TEXT, content);
			// The text goes both in EXTRA_TEXT and in the extra keyed "Kdescription".
			intent.putExtra("Kdescription", content);
		}
		send(activity, intent, scene);
	}

	private static void send(Context context, Intent intent, int scene) {
		// Any scene other than SCENE_TIMELINE goes to the friend screen.
		intent.setComponent(new ComponentName(WEIXIN_PACKAGE,
				scene == SCENE_TIMELINE ? WEIXIN_TIMELINE_UI : WEIXIN_FRIEND_UI));
		if (!(context instanceof Activity)) {
			// Starting an activity from a context that is not an activity requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// the client is missing or refuses the share: nothing is sent
		}
	}
}
