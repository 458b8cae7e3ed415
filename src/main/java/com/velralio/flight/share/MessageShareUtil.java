/*
 * Hands text or a local image to the device's messaging app by starting an Activity with a
 * prepared Intent. Nothing is sent directly here; the user finishes the message in whichever app
 * resolves the Intent.
 */
package com.velralio.flight.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 短信分享相关. className: MessageShare.
 * 
 */
public class MessageShareUtil {

	/**
	 * 分享短信 className: MessageShare.
	 * @param context
	 * @param title
	 * @param content
	 * @param url
	 */
	public static void sendText(Context context, String title, String content, String url)
	{
		String SmsMsg = String.format("", title, content, url);
		 // ACTION_VIEW with the mms-sms type and an sms_body extra opens a compose screen
		 // prefilled with the message. No FLAG_ACTIVITY_NEW_TASK is set, so the context should be
		 // an Activity. If no app handles the Intent, startActivity throws
		 // ActivityNotFoundException.
		 Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		 sendIntent.putExtra("sms_body", SmsMsg); 
		 sendIntent.setType("vnd.android-dir/mms-sms");
		 context.startActivity(sendIntent);
	}
	
	/**
	 * 分享图片 className: MessageShare.
	 * @param context
	 * @param imagePath
	 */
	 public static void sendImage(Context context, String imagePath){
			   Intent sendMSGIntent = new Intent(Intent.ACTION_SEND);
			  
			   // NEW_TASK lets a non-Activity context start the share screen.
			   sendMSGIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			   sendMSGIntent.putExtra("compose_mode", false);
			   sendMSGIntent.putExtra("exit_on_sent", true);
			   // The image goes in as a file Uri built from the given path.
			   sendMSGIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
			   sendMSGIntent.setType("image/jpeg");
			   context.startActivity(sendMSGIntent);
	 }
}
