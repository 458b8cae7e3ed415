/*
 * Extends the platform Switch so that the layout can set it through the app's own Switch
 * attributes. Each attribute is applied only when it is present, so the platform style's values
 * stay for the rest.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.velralio.android.flight.R;

/**
 * On/off switch (a CompoundButton): a tap toggles it and reports through
 * OnCheckedChangeListener. Layouts may give it its own thumb, track, on/off texts, minimum width
 * and padding (R.styleable.Switch).
 */
public class Switch extends android.widget.Switch {

	public Switch(Context context) {
		this(context, null);
	}

	public Switch(Context context, AttributeSet attrs) {
		// Uses the platform switch style as the default, like the framework's own Switch.
		this(context, attrs, android.R.attr.switchStyle);
	}

	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			// defStyle is passed on, so values from that style can fill attributes the layout
			// leaves out.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Switch, defStyle, 0);
			// A missing drawable is null and is skipped, so the style's thumb stays.
			Drawable thumb = a.getDrawable(R.styleable.Switch_thumb);
			if (thumb != null) {
				setThumbDrawable(thumb);
			}
			Drawable track = a.getDrawable(R.styleable.Switch_track);
			if (track != null) {
				setTrackDrawable(track);
			}
			// hasValue is checked first so that a missing text does not replace the style's text
			// with null.
			if (a.hasValue(R.styleable.Switch_textOn)) {
				setTextOn(a.getText(R.styleable.Switch_textOn));
			}
			if (a.hasValue(R.styleable.Switch_textOff)) {
				setTextOff(a.getText(R.styleable.Switch_textOff));
			}
			// hasValue is needed here because 0 is a valid padding and cannot show that the
			// attribute is absent.
			if (a.hasValue(R.styleable.Switch_thumbTextPadding)) {
				setThumbTextPadding(a.getDimensionPixelSize(R.styleable.Switch_thumbTextPadding, 0));
			}
			if (a.hasValue(R.styleable.Switch_switchMinWidth)) {
				setSwitchMinWidth(a.getDimensionPixelSize(R.styleable.Switch_switchMinWidth, 0));
			}
			if (a.hasValue(R.styleable.Switch_switchPadding)) {
				setSwitchPadding(a.getDimensionPixelSize(R.styleable.Switch_switchPadding, 0));
			}
			// A resource id of 0 means no text appearance was given.
			int appearance = a.getResourceId(R.styleable.Switch_switchTextAppearance, 0);
			if (appearance != 0) {
				setSwitchTextAppearance(context, appearance);
			}
			a.recycle();
		}
	}
}
