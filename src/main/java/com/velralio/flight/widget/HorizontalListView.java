/*
 * Lays out every adapter row in one horizontal strip and scrolls it by shifting where the rows are
 * placed, not by scrolling the view itself. rebuild makes one child per adapter item in adapter
 * order, onMeasure sizes each at its natural width, and onLayout places them from the left padding
 * minus mScrollX. Drags, flings (through mScroller and computeScroll) and setSelection only change
 * mScrollX and request a new layout, which clamps it to maxScroll. Each touch goes to the children
 * and also to mGesture, which reads the whole gesture.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Horizontal list: the adapter's rows side by side, dragged or flung sideways; a tap on a row
 * calls the OnItemClickListener; setSelection scrolls a row into view.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Horizontal offset of the content in pixels; onLayout and scrollToX keep it within
	 * 0..maxScroll().
	 */
	private int mScrollX;
	/**
	 * Set by each onLayout; before the first layout it is 0, so maxScroll returns 0.
	 */
	private int mContentWidth;
	/**
	 * Adapter position to bring into view at the next onLayout; -1 means none, and onLayout resets
	 * it after one pass.
	 */
	private int mPendingSelection = -1;
	private final Scroller mScroller;
	private final GestureDetector mGesture;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Keeps an enclosing parent from intercepting the rest of the drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				// distanceX is the previous x minus the current x, so it is positive when the
				// finger moves left; adding it moves the content with the finger.
				scrollToX(mScrollX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because a rightward fling must lower mScrollX;
				// computeScroll then follows the scroller frame by frame.
				mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					if (rect.contains((int) e.getX(), (int) e.getY())) {
						// Child i is adapter position i because rebuild adds one child per item,
						// in order.
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			// Detached so that changes in the old adapter no longer trigger rebuild.
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		mScrollX = 0;
		rebuild();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		mPendingSelection = position;
		requestLayout();
	}

	private void rebuild() {
		// The InLayout variants add children without a layout request per child; a single
		// requestLayout follows the loop.
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// There is no view recycling: each rebuild makes a new view for every item.
				View child = mAdapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// A fixed height is exact; otherwise MATCH_PARENT gets the spec's height exactly and
			// WRAP_CONTENT at most that height, e.g. spec AT_MOST 200 gives EXACTLY 200 or AT_MOST
			// 200.
			int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
					? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
					: MeasureSpec.makeMeasureSpec(height, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
			int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(widthSpec, heightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// Unless the height was exact, it becomes the tallest child's height plus vertical
		// padding; the width set by super is kept.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			setMeasuredDimension(getMeasuredWidth(), maxHeight + getPaddingTop() + getPaddingBottom());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		int[] lefts = new int[getChildCount()];
		// Prefix sums: left padding 10 and widths 100, 80 and 120 give lefts 10, 110 and 190, and
		// x ends at 310.
		for (int i = 0; i < getChildCount(); i++) {
			lefts[i] = x;
			x += getChildAt(i).getMeasuredWidth();
		}
		mContentWidth = x + getPaddingRight();
		if (mPendingSelection >= 0 && mPendingSelection < getChildCount()) {
			int childRight = lefts[mPendingSelection] + getChildAt(mPendingSelection).getMeasuredWidth();
			// Example: width 300, right padding 10, selected child's right edge at 310 with scroll
			// 0 gives mScrollX 20, so its right edge sits at the padding.
			if (childRight - mScrollX > getWidth()) {
				mScrollX = childRight - getWidth() + getPaddingRight();
			} else if (lefts[mPendingSelection] < mScrollX) {
				mScrollX = lefts[mPendingSelection] - getPaddingLeft();
			}
		}
		mPendingSelection = -1;
		mScrollX = Math.max(0, Math.min(mScrollX, maxScroll()));
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int l = lefts[i] - mScrollX;
			child.layout(l, getPaddingTop(), l + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
		}
	}

	private int maxScroll() {
		return Math.max(0, mContentWidth - getWidth());
	}

	private void scrollToX(int x) {
		mScrollX = Math.max(0, Math.min(x, maxScroll()));
		requestLayout();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollToX(mScroller.getCurrX());
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// super runs first so the children get the event; the detector then sees every event, even
		// one a child consumed.
		return mGesture.onTouchEvent(ev) || handled;
	}
}
