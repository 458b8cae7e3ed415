/*
 * Shows HTML from the intent under a title, makes its links clickable, and replaces each link with
 * a MyURLSpan drawn in common_blue.
 */
package com.velralio.flight.activity;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.ui.MyURLSpan;

public class HtmlShowActivity extends BaseVolleyActivity {

	@Bind(R.id.html)
	TextView mHtml;
	
	@Override
	protected void initContentView() {
		setContentView(R.layout.act_html_show);
		// Binding must follow setContentView, since mHtml is looked up in the inflated layout and
		// stays null before this.
		ButterKnife.bind(this);
		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("content");
		setHeader(title);
		mHtml.setText(Html.fromHtml(content));
		mHtml.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = mHtml.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) mHtml.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			// clearSpans drops every span from the copy, URLSpans and other HTML styling alike.
			// The loop then re-adds spans at positions read from sp, which still holds the
			// originals.
			style.clearSpans();// should clear old spans
			for (URLSpan url : urls) {
				// For a link over characters 4 to 12, the substring is its visible text. The last
				// argument is true only when the URL ends in .pdf.
				MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), mHtml
						.getText().toString()
						.substring(sp.getSpanStart(url), sp.getSpanEnd(url)), this, url.getURL().endsWith(".pdf"));
				style.setSpan(myURLSpan, sp.getSpanStart(url),
						sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(
						new ForegroundColorSpan(getResources().getColor(
								R.color.common_blue)), sp.getSpanStart(url),
						sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			mHtml.setText(style);
			mHtml.setHighlightColor(getResources().getColor(
					android.R.color.transparent));
		}
	}
	
	
}
