/*
 * Draws a column of labels, each in an equal band of the view's height, and turns a touch position
 * into one of those labels. A new label under the finger is drawn bold, shown in the optional
 * overlay TextView, and passed to the listener's getPositionForSection. A position of zero or more
 * then selects that row in the ListView. Lifting or cancelling the touch clears the choice and
 * hides the overlay.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.infrastructure.ui.LetterSelectedListener;

/**
 * Index strip (A–Z or the labels given by setLetterList) beside a list: touching a label shows it
 * in the overlay TextView and moves the list to the first row of that label, as the adapter's
 * getPositionForSection reports it.
 */
public class SideBar extends View {

	private static final String[] DEFAULT_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	/**
	 * Labels in drawing order from top to bottom, with one band each.
	 */
	private String[] mLetters = DEFAULT_LETTERS;
	private TextView mTextView;
	private ListView mListView;
	private LetterSelectedListener mLetterSelectedListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Index of the label under the finger; −1 means none.
	 */
	private int mChoose = -1;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint.setColor(0xff4499ff);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				context.getResources().getDisplayMetrics()));
	}

	public void setLetterList(String[] letters) {
		// null becomes an empty array. Then nothing is drawn and touches are ignored.
		mLetters = letters == null ? new String[0] : letters;
		requestLayout();
		invalidate();
	}

	/** The overlay that shows the touched label; it is hidden again when the finger leaves. */
	public void setTextView(TextView textView) {
		mTextView = textView;
	}

	public void setListView(ListView listView, LetterSelectedListener letterSelectedListener) {
		mListView = listView;
		mLetterSelectedListener = letterSelectedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mLetters.length == 0) {
			return;
		}
		// Example: a height of 520 with 26 labels gives 20 px per label.
		float itemHeight = (float) getHeight() / mLetters.length;
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		// Puts each label's text at the vertical center of its band. ascent is negative, so the
		// baseline ends up below the middle of the band.
		float baseline = itemHeight / 2 - (fm.ascent + fm.descent) / 2;
		for (int i = 0; i < mLetters.length; i++) {
			// Only the touched label is bold. The flag is set again for each label, so the bold
			// does not carry over to the next one.
			mPaint.setFakeBoldText(i == mChoose);
			canvas.drawText(mLetters[i], getWidth() / 2f, itemHeight * i + baseline, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Handled before the index check, so the overlay is hidden even when the finger was
		// outside the strip.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mChoose = -1;
			if (mTextView != null) {
				mTextView.setVisibility(View.GONE);
			}
			invalidate();
			return true;
		}
		if (mLetters.length == 0) {
			return true;
		}
		// Example: a height of 520, 26 labels and y = 45 give 45/520×26 = 2.25, so index 2, the
		// third label.
		int index = (int) (event.getY() / getHeight() * mLetters.length);
		// If the finger is above or below the strip, or still on the same label, nothing happens.
		// That stops the list from jumping again on every move.
		if (index < 0 || index >= mLetters.length || index == mChoose) {
			return true;
		}
		mChoose = index;
		String letter = mLetters[index];
		if (mTextView != null) {
			mTextView.setText(letter);
			mTextView.setVisibility(View.VISIBLE);
		}
		if (mListView != null && mLetterSelectedListener != null) {
			int position = mLetterSelectedListener.getPositionForSection(letter);
			if (position >= 0) {
				// The adapter's position does not count header rows, so they are added before
				// selecting.
				mListView.setSelection(position + mListView.getHeaderViewsCount());
			}
		}
		invalidate();
		return true;
	}
}
