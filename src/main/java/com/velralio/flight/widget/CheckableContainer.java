/*
 * A LinearLayout that acts as a Checkable by passing isChecked, setChecked and toggle on to the
 * first Checkable view among its descendants. Each call repeats the search, so the layout follows
 * whatever children it holds at that moment. With no Checkable inside, it reads as unchecked and
 * the setters do nothing.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableContainer extends LinearLayout implements Checkable {

	public CheckableContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		final Checkable c = findFirstCheckable(this);
		return c != null && c.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		final Checkable c = findFirstCheckable(this);
		if (c != null) {
			c.setChecked(checked);
		}
	}

	@Override
	public void toggle() {
		final Checkable c = findFirstCheckable(this);
		if (c != null) {
			c.toggle();
		}
	}

	/**
	 * Searches depth-first in child order, so a nested group is searched fully before its later
	 * siblings; the layout itself is never tested.
	 */
	private static Checkable findFirstCheckable(ViewGroup vg) {
		Checkable result = null;
		for (int i = 0, len = vg.getChildCount(); i < len; i++) {
			final View v = vg.getChildAt(i);
			if (v instanceof Checkable) {
				result = (Checkable) v;
				break;
			} else if (v instanceof ViewGroup) {
				result = findFirstCheckable((ViewGroup) v);
				if (result != null) {
					break;
				}
			}
		}
		return result;
	}

}
