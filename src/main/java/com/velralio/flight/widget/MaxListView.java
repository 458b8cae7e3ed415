package com.velralio.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that grows with its rows up to a maximum height (setListViewHeight) and scrolls
 * beyond it; with no maximum inside a ScrollView it shows all its rows.
 */
public class MaxListView extends ListView {

	private int mMaxHeight = -1;

	public MaxListView(Context context) {
		super(context);
	}

	public MaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The maximum height in pixels. */
	public void setListViewHeight(int maxHeight) {
		mMaxHeight = maxHeight;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMaxHeight > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
