/*
 * Builds one fixed-width, full-height column in code with three centred lines: week day, date and
 * price. bindData copies a DateItem's fields into those lines. setChecked switches the background
 * and all three text colours between the checked and normal looks and records the state that
 * isChecked returns.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.flight.entity.DateItem;

import java.util.Calendar;

/**
 * One day of the date row (DateScrollView): the week day, the date and the reference price;
 * the checked day is drawn highlighted.
 */
public class DateItemView extends LinearLayout {

	private static final int COLOR_NORMAL = 0xff333333;
	private static final int COLOR_PRICE = 0xffff6600;
	private static final int COLOR_CHECKED = 0xffffffff;
	private static final int BG_CHECKED = 0xff4499ff;

	private TextView mWeekText;
	private TextView mDateText;
	private TextView mPriceText;
	private boolean mChecked;

	public DateItemView(Context context) {
		this(context, null);
	}

	public DateItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// Converts 64dp to pixels. The value is used both as the layout width and as the minimum
		// width.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
		setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
		setMinimumWidth(width);
		// The call order sets the top-to-bottom order. Sizes are in sp, so they follow the user's
		// font scale.
		mWeekText = addText(12);
		mDateText = addText(14);
		mPriceText = addText(12);
		// Applies the unchecked colours at once, so the texts never show their default colour.
		setChecked(false);
	}

	private TextView addText(int sp) {
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return tv;
	}

	public void bindData(DateItem dateItem) {
		mWeekText.setText(dateItem.week);
		if (dateItem.calendar != null) {
			// Calendar.MONTH is 0-based, so MONTH 2 with day 5 shows "3-5". The day comes from the
			// item's day field, not from the calendar.
			mDateText.setText((dateItem.calendar.get(Calendar.MONTH) + 1) + "-" + dateItem.day);
		} else {
			mDateText.setText(String.valueOf(dateItem.day));
		}
		// an unset price (0) shows no price
		mPriceText.setText(dateItem.price > 0 ? "¥" + dateItem.price : "");
	}

	public void setChecked(boolean checked) {
		mChecked = checked;
		// Colour 0 is fully transparent, so an unchecked item shows whatever lies behind it.
		setBackgroundColor(checked ? BG_CHECKED : 0);
		mWeekText.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
		mDateText.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
		// When unchecked, the price keeps its own colour, apart from the week and date texts.
		mPriceText.setTextColor(checked ? COLOR_CHECKED : COLOR_PRICE);
	}

	public boolean isChecked() {
		return mChecked;
	}
}
