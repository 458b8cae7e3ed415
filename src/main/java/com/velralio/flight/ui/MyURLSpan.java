/*
 * Makes a clickable text span that opens a link in one of two ways. Normal links go to the app's
 * web view screen along with a title. PDF links go to the system through a view intent.
 */
package com.velralio.flight.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velralio.flight.web.WebViewActivity;

public class MyURLSpan extends ClickableSpan {
	
	private String mUrl;
	private String mTitle;
	private Activity mActivity;
	private boolean mIsPdf;
	
	public MyURLSpan(String url, String title, Activity activity) {
		mUrl = url;
		mTitle = title;
		mActivity = activity;
	}

	/** isPdf: the link is a PDF file, which the WebView can't show; it opens in the system viewer. */
	public MyURLSpan(String url, String title, Activity activity, boolean isPdf) {
		this(url, title, activity);
		mIsPdf = isPdf;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super isn't called, so the span applies neither the link colour nor an underline, and
		// the text keeps its own style.
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		if (mIsPdf) {
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
			return;
		}
		Intent intentEmergency = new Intent(mActivity, WebViewActivity.class);
		intentEmergency.putExtra("url", mUrl);
		// Every 、 mark is removed from the title before it is passed on as the screen title.
		intentEmergency.putExtra("title", mTitle.replaceAll("、", ""));
		mActivity.startActivity(intentEmergency);
	}
}
