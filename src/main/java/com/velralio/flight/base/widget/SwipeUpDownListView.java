/*
 * Turns the vertical finger movement on the list into up or down calls to OnMoveTouchListener. A
 * call happens only after the finger has moved more than the touch slop from the last reference
 * point. Every event is still passed to ListView, so scrolling works as usual.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView that tells whether the finger moves the list up (onMoveUp: reading on, the screen
 * hides its bars) or down (onMoveDown: the screen shows them again).
 */
public class SwipeUpDownListView extends ListView {

	public interface OnMoveTouchListener {
		void onMoveUp();

		void onMoveDown();
	}

	private OnMoveTouchListener mMoveTouchListener;
	/**
	 * Y of the last reference point; −1 means no gesture is being tracked.
	 */
	private float mLastY = -1;
	private final int mTouchSlop;

	public SwipeUpDownListView(Context context) {
		this(context, null);
	}

	public SwipeUpDownListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeUpDownListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The smallest move, in pixels, that counts as a drag on this device.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMoveTouchListener(OnMoveTouchListener listener) {
		mMoveTouchListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Starts a reference point when a move comes without a DOWN this view saw.
				if (mLastY < 0) {
					mLastY = ev.getY();
				}
				float dy = ev.getY() - mLastY;
				// Smaller moves build up, because the reference point moves only after a report.
				if (Math.abs(dy) > mTouchSlop) {
					if (mMoveTouchListener != null) {
						// Negative dy means the finger moved toward the top of the screen.
						if (dy < 0) {
							mMoveTouchListener.onMoveUp();
						} else {
							mMoveTouchListener.onMoveDown();
						}
					}
					mLastY = ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mLastY = -1;
				break;
		}
		// Returns ListView's result, so the gesture tracking here does not use up any event.
		return super.onTouchEvent(ev);
	}
}
