/*
 * Draws a pinned copy of the current section's header at the top of the list, over the rows. Each
 * time the list draws, it goes back from the first visible adapter position to the nearest section
 * header. It builds and measures that header view again only when the section changes. It moves
 * the header up when the next header row comes into its space. Nothing is drawn unless the
 * adapter, or the adapter wrapped by ListView's header wrapper, is a BaseSectionedListAdapter.
 */
package com.velralio.flight.base.widget.stickyheader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velralio.flight.base.adapter.BaseSectionedListAdapter;

/**
 * ListView that keeps the section header of the rows on screen pinned at its top (the header
 * positions of a BaseSectionedListAdapter); the next header pushes it up. Under the pinned header
 * a thin shadow is drawn unless setShadowVisible(false).
 */
public class PinnedSectionListView extends ListView {

	/**
	 * Also redraws, so the change shows at once.
	 */
	private boolean mShadowVisible = true;
	/**
	 * Shadow under the pinned header: translucent black fading to transparent from top to bottom.
	 */
	private final GradientDrawable mShadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[]{0x33000000, 0x00000000});
	/**
	 * Header view for mPinnedPosition. It is given back to getView as the view to reuse.
	 */
	private View mPinnedView;
	private int mPinnedPosition = -1;

	public PinnedSectionListView(Context context) {
		super(context);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setShadowVisible(boolean visible) {
		mShadowVisible = visible;
		invalidate();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Clears the cached header, so a view from the old adapter is not drawn or reused.
		mPinnedView = null;
		mPinnedPosition = -1;
		super.setAdapter(adapter);
	}

	private BaseSectionedListAdapter getSectionedAdapter() {
		ListAdapter adapter = getAdapter();
		// ListView wraps the adapter when it has header or footer views, so the sectioned adapter
		// is taken from inside that wrapper.
		if (adapter instanceof android.widget.HeaderViewListAdapter) {
			adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof BaseSectionedListAdapter ? (BaseSectionedListAdapter) adapter : null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The children are drawn first, so the pinned header lands on top of them.
		super.dispatchDraw(canvas);
		BaseSectionedListAdapter adapter = getSectionedAdapter();
		if (adapter == null || getChildCount() == 0) {
			return;
		}
		int headers = getHeaderViewsCount();
		// Adapter position of the top row. It is negative while a list header view is at the top,
		// and then nothing is pinned.
		int first = getFirstVisiblePosition() - headers;
		if (first < 0 || first >= adapter.getCount()) {
			return;
		}
		// the section of the first visible row
		int section = first;
		while (section >= 0 && !adapter.isSectionHeaderPosition(section)) {
			section--;
		}
		// No section header at or before the top row, so nothing is pinned.
		if (section < 0) {
			return;
		}
		if (section != mPinnedPosition || mPinnedView == null) {
			mPinnedView = adapter.getView(section, mPinnedView, this);
			// Width matches the list minus its padding. The height is whatever the header view
			// needs.
			int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			mPinnedView.measure(widthSpec, heightSpec);
			mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
			mPinnedPosition = section;
		}
		int pinnedHeight = mPinnedView.getMeasuredHeight();
		int offset = 0;
		// the next section header pushes the pinned one up
		for (int i = 1; i < getChildCount(); i++) {
			int pos = first + i;
			if (pos < adapter.getCount() && adapter.isSectionHeaderPosition(pos)) {
				int top = getChildAt(i).getTop();
				// Example: a pinned height of 40 and a next header top of 25 give an offset of
				// −15, so the pinned header is drawn 15 px higher.
				if (top < pinnedHeight) {
					offset = top - pinnedHeight;
				}
				// Only the first header below the top row counts. If its top is at or below the
				// pinned height, the offset stays 0.
				break;
			}
		}
		int save = canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
		mPinnedView.draw(canvas);
		if (mShadowVisible && pinnedHeight > 0) {
			// The shadow is 8 px high, starts at the bottom of the pinned header and moves up with
			// it.
			mShadowDrawable.setBounds(0, pinnedHeight, mPinnedView.getWidth(), pinnedHeight + 8);
			mShadowDrawable.draw(canvas);
		}
		canvas.restoreToCount(save);
	}
}
