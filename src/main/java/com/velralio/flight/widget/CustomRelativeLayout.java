/*
 * Wraps an input row around one EditText and exposes its hint and text. The EditText is looked up
 * on every call, either by the id given to setEditTextID or, without one, as the first direct
 * child that is an EditText. With no EditText found, setHint does nothing and getText returns "".
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * Input row: a RelativeLayout around an EditText (named by setEditTextID) whose text it gives.
 */
public class CustomRelativeLayout extends RelativeLayout {

	private int mEditTextId;

	public CustomRelativeLayout(Context context) {
		super(context);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setEditTextID(int id) {
		mEditTextId = id;
	}

	public void setHint(int resId) {
		EditText editText = getEditText();
		if (editText != null) {
			editText.setHint(resId);
		}
	}

	/** The input's text, "" when there is no input. */
	public String getText() {
		EditText editText = getEditText();
		return editText == null ? "" : editText.getText().toString();
	}

	private EditText getEditText() {
		// An id of 0 means none was set. A set id searches all descendants with no fallback to the
		// child scan, and a view with that id that is not an EditText makes the cast throw.
		if (mEditTextId != 0) {
			return (EditText) findViewById(mEditTextId);
		}
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof EditText) {
				return (EditText) getChildAt(i);
			}
		}
		return null;
	}
}
