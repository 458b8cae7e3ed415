package com.velralio.flight.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * QQ分享. Hands the picture or the link text to the installed QQ client through the system share
 * intent.
 */
public class QQShareUtil {

	public static final String QQ_PACKAGE = "com.tencent.mobileqq";

	private Activity mActivity;

	private QQShareUtil(Activity activity) {
		mActivity = activity;
	}

	public static QQShareUtil createInstance(Activity activity) {
		return new QQShareUtil(activity);
	}

	public boolean isQQClientAvailable() {
		try {
			mActivity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void shareImageToQQ(Activity activity, String imagePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		send(activity, intent);
	}

	public void shareTextToQQ(String title, String content, String link) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content + "\n" + link);
		send(mActivity, intent);
	}

	private void send(Activity activity, Intent intent) {
		intent.setPackage(QQ_PACKAGE);
		try {
			activity.startActivity(intent);
		} catch (Exception e) {
			// the client is missing or refuses the share: nothing is sent
		}
	}
}
