package com.velralio.flight.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velralio.flight.PluginBaseActivity;
import com.velralio.flight.web.WebViewActivity;

/**
 * Clickable text span that opens mUrl in WebViewActivity under a cleaned-up title.
 */
public class MyURLSpan extends ClickableSpan {
	
	private String mUrl;
	private String mTitle;
	private PluginBaseActivity mActivity;
	
	public MyURLSpan(String url, String title, PluginBaseActivity activity) {
		mUrl = url;
		mTitle = title;
		mActivity = activity;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Super is not called, so the default link colour and underline are both left off.
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		Intent intentEmergency = new Intent(mActivity, WebViewActivity.class);
		intentEmergency.putExtra("url", mUrl);
		// mTitle must be non-null. Every "、" is removed, e.g. "条款、" becomes "条款".
		intentEmergency.putExtra("title", mTitle.replaceAll("、", ""));
		mActivity.startActivity(intentEmergency);
	}
}
