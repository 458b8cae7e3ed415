/*
 * Fills a vertical LinearLayout with one fixed-height TextView per item plus blank rows at each
 * end, and measures itself exactly three rows high, so scrolling to index * row height puts that
 * item in the middle row. onScrollChanged moves the highlight while the list scrolls; after the
 * finger lifts, mSettle polls the scroll position until it stops, then snaps to the nearest row
 * through select. setData rebuilds the rows and resets the selection to the first item.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scroll picker: shows its items one under another, three rows at a time; the row in
 * the middle is the selected one, and after a scroll the list settles on the nearest row.
 * Subclasses tell the text of an item.
 */
public abstract class BaseScrollViewPicker<T> extends ScrollView {

	/**
	 * Blank rows at each end, equal to the rows above the middle one, so the first and last items
	 * can reach the middle.
	 */
	private static final int OFFSET = 1;
	private static final int COLOR_SELECTED = 0xff333333;
	private static final int COLOR_NORMAL = 0xffaaaaaa;

	private LinearLayout mContainer;
	private List<T> mItems = new ArrayList<T>();
	private int mItemHeight;
	private int mSelectedIndex;

	public BaseScrollViewPicker(Context context) {
		this(context, null);
	}

	public BaseScrollViewPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseScrollViewPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setVerticalScrollBarEnabled(false);
		// A row is 44 dp, converted to pixels for the screen density.
		mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
				context.getResources().getDisplayMetrics());
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.VERTICAL);
		addView(mContainer);
	}

	protected abstract String getItemText(T data);

	public void setData(List<T> data) {
		mItems = data == null ? new ArrayList<T>() : data;
		mContainer.removeAllViews();
		for (int i = 0; i < OFFSET; i++) {
			mContainer.addView(createItemView(""));
		}
		for (T item : mItems) {
			mContainer.addView(createItemView(getItemText(item)));
		}
		for (int i = 0; i < OFFSET; i++) {
			mContainer.addView(createItemView(""));
		}
		select(0);
	}

	/** Selects the item equal to data (the first item when none is). */
	public void setSelected(T data) {
		// Found by equals; an item not in the list selects the first one.
		int index = mItems.indexOf(data);
		select(index < 0 ? 0 : index);
	}

	public T getSelectItem() {
		// With no items the index may still be 0, so the empty case must return null before get.
		if (mItems.isEmpty()) {
			return null;
		}
		return mItems.get(mSelectedIndex);
	}

	private TextView createItemView(String text) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setText(text);
		return tv;
	}

	private void select(final int index) {
		mSelectedIndex = index;
		refreshColors();
		// Posted so the scroll runs after layout; before that the scroll range is empty and the
		// position would be clamped to 0.
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(0, index * mItemHeight);
			}
		});
	}

	private void refreshColors() {
		// Child i shows item i - OFFSET, so the selected item is child mSelectedIndex + OFFSET and
		// the blank rows are never highlighted.
		for (int i = 0; i < mContainer.getChildCount(); i++) {
			((TextView) mContainer.getChildAt(i)).setTextColor(
					i == mSelectedIndex + OFFSET ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to three rows whatever the parent allows: with 88 px rows the
		// picker is 264 px tall.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(mItemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The nearest row wins: with 88 px rows, a scroll of 130 gives 1.48 and row 1, and 132
		// gives 1.5 and row 2.
		int index = Math.round((float) t / mItemHeight);
		if (index >= 0 && index < mItems.size() && index != mSelectedIndex) {
			mSelectedIndex = index;
			refreshColors();
		}
	}

	@Override
	public void fling(int velocityY) {
		// a slow fling: the list comes to rest soon and settles in onTouchEvent's check
		super.fling(velocityY / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// Waits for the motion to slow before the first check; the rest of the settling
			// happens in mSettle.
			postDelayed(mSettle, 100);
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * -1 means no settling in progress; a scroll position is never negative, so the first check
	 * always looks once more.
	 */
	private int mLastScrollY = -1;

	private final Runnable mSettle = new Runnable() {
		@Override
		public void run() {
			int y = getScrollY();
			if (y != mLastScrollY) {
				// still moving: look again a little later
				mLastScrollY = y;
				postDelayed(this, 50);
				return;
			}
			// Reset so the next touch starts a fresh settle.
			mLastScrollY = -1;
			if (!mItems.isEmpty()) {
				// Clamped to the item range: with 5 items, an overscroll that rounds to row 6
				// selects item 4.
				int index = Math.min(Math.max(Math.round((float) y / mItemHeight), 0), mItems.size() - 1);
				select(index);
			}
		}
	};
}
