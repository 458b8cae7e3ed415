/*
 * Builds its whole content in code: a year picker and a month picker side by side above an OK
 * button. setStartDay, setEndDay and setSelectedDay only store values. show reads them to set the
 * year range and the starting values, so they must be called before show. Changing the year
 * re-bounds the month wheel. Confirming builds a new Calendar from the two wheels, closes the
 * dialog, then hands that Calendar to the listener.
 */
package com.velralio.flight.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Month picker dialog (mode 1, the one used: a card's expiry year and month): a year and a month
 * wheel between setStartDay and setEndDay, opening on setSelectedDay; the confirm button hands
 * the picked month (day 1) to OnCalendarSelectedListener and closes.
 */
public class CustomCalendarDialog extends Dialog {

	public interface OnCalendarSelectedListener {
		void onCalendarSelected(Calendar c);
	}

	/** Layouts of the month mode: none, the wheels are built in code. */
	public static final int[] CALENDAR_MONTHMODE_RESIDS = {};

	private final OnCalendarSelectedListener mListener;
	private final NumberPicker mYearPicker;
	private final NumberPicker mMonthPicker;
	private Calendar mStartDay;
	private Calendar mEndDay;
	private Calendar mSelectedDay;

	/**
	 * @param textArrayRes string array whose items 7 and 8 are the year and month words
	 * @param mode 1: month mode
	 */
	public CustomCalendarDialog(Context context, int[] resIds, int textArrayRes, int theme,
			OnCalendarSelectedListener listener, int mode) {
		super(context);
		mListener = listener;
		String[] texts = context.getResources().getStringArray(textArrayRes);
		// The length checks keep a short string array from throwing. A missing word becomes an
		// empty suffix.
		final String yearText = texts.length > 7 ? texts[7] : "";
		final String monthText = texts.length > 8 ? texts[8] : "";

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xffffffff);
		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		wheels.setGravity(Gravity.CENTER);
		mYearPicker = new NumberPicker(context);
		mMonthPicker = new NumberPicker(context);
		// Keeps the picker's inner text field from taking focus, so values are changed by
		// scrolling rather than typing.
		mYearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		mMonthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Shows each value with the year word appended. The month formatter below does the same
		// with the month word.
		mYearPicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return value + yearText;
			}
		});
		mMonthPicker.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return value + monthText;
			}
		});
		// Only changes made by the user fire this listener. Programmatic setValue calls in show do
		// not, which is why show calls updateMonthRange itself.
		mYearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateMonthRange();
			}
		});
		// A width of 0 with weight 1 on both pickers splits the row into two equal halves.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		wheels.addView(mYearPicker, lp);
		wheels.addView(mMonthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(wheels);
		Button confirm = new Button(context);
		confirm.setText(android.R.string.ok);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cloning leaves the stored selected day untouched. Without a selected day, the
				// current time is the base.
				Calendar c = (Calendar) (mSelectedDay != null ? mSelectedDay : Calendar.getInstance()).clone();
				// The day is set to 1 before year and month. Otherwise a base day of 31 combined
				// with a picked month of 4 would roll over, in a lenient Calendar, to the first
				// day of the following month.
				c.set(Calendar.DAY_OF_MONTH, 1);
				c.set(Calendar.YEAR, mYearPicker.getValue());
				// The wheel shows months 1 to 12, while Calendar.MONTH counts from 0, so wheel
				// value 3 becomes 2.
				c.set(Calendar.MONTH, mMonthPicker.getValue() - 1);
				// The dialog is dismissed before the listener runs, so the listener sees it
				// already closed.
				dismiss();
				if (mListener != null) {
					mListener.onCalendarSelected(c);
				}
			}
		});
		root.addView(confirm);
		setContentView(root);
	}

	public void setStartDay(Calendar startDay) {
		mStartDay = startDay;
	}

	public void setEndDay(Calendar endDay) {
		mEndDay = endDay;
	}

	public void setSelectedDay(Calendar selectedDay) {
		mSelectedDay = selectedDay;
	}

	@Override
	public void show() {
		Calendar now = Calendar.getInstance();
		// Fallbacks: the start defaults to now, the selected day to the start, and the last year
		// to the start year + 20.
		Calendar start = mStartDay != null ? mStartDay : now;
		Calendar selected = mSelectedDay != null ? mSelectedDay : start;
		int endYear = mEndDay != null ? mEndDay.get(Calendar.YEAR) : start.get(Calendar.YEAR) + 20;
		mYearPicker.setMinValue(start.get(Calendar.YEAR));
		mYearPicker.setMaxValue(endYear);
		mYearPicker.setValue(selected.get(Calendar.YEAR));
		// The month bounds for the selected year must be set before the month value. Otherwise the
		// value could fall outside the new range.
		updateMonthRange();
		mMonthPicker.setValue(selected.get(Calendar.MONTH) + 1);
		super.show();
	}

	/** Months before the start month or after the end month can't be picked. */
	private void updateMonthRange() {
		int year = mYearPicker.getValue();
		int min = 1;
		int max = 12;
		// In the start year, months before the start month are cut off. For example, a start MONTH
		// of 5 gives a minimum of 6. When start and end share a year, both bounds apply.
		if (mStartDay != null && year == mStartDay.get(Calendar.YEAR)) {
			min = mStartDay.get(Calendar.MONTH) + 1;
		}
		if (mEndDay != null && year == mEndDay.get(Calendar.YEAR)) {
			max = mEndDay.get(Calendar.MONTH) + 1;
		}
		mMonthPicker.setMinValue(min);
		mMonthPicker.setMaxValue(max);
	}
}
