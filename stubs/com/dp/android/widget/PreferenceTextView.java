// Stand-in for the host app's settings widget: a TextView holding a value, telling a listener when it changes.
package com.dp.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PreferenceTextView extends TextView {
	private OnPreferenceChangedListener listener;

	public interface OnPreferenceChangedListener {
		void onPreferenceChanged(PreferenceTextView view, CharSequence oldText, CharSequence newText);
	}

	public PreferenceTextView(Context context) {
		super(context);
	}

	public PreferenceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setValueText(String text) {
		CharSequence old = getText();
		setText(text);
		if (listener != null) {
			listener.onPreferenceChanged(this, old, text);
		}
	}

	public String getValueText() {
		return getText().toString();
	}

	public void setOnPreferenceChangedListener(OnPreferenceChangedListener listener) {
		this.listener = listener;
	}
}
