/*
 * Measures and places children in rows that wrap, then draws them from the stored positions.
 * onMeasure measures each visible child and adds its margins. It calls isNewLine to decide where a
 * row breaks and records each child's offset inside the padding in its LayoutParams x and y.
 * onLayout then only adds the padding to those offsets, so it depends on the values from the last
 * onMeasure. A child's own spacing values override the layout's spacing when they are zero or
 * more.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velralio.android.flight.R;

/**
 * Lays its children out left to right and wraps to a new line when the next child does not fit
 * (or when isNewLine says so), with horizontalSpacing between children and verticalSpacing
 * between lines (R.styleable.FlowLayout; a child may set layout_newLine and its own spacings).
 */
public class FlowLayout extends ViewGroup {

	/**
	 * Gap in pixels that follows a child on its line; it is 0 when no attributes are given.
	 */
	private int mHorizontalSpacing;
	/**
	 * Gap in pixels added below a line when another line follows it.
	 */
	private int mVerticalSpacing;

	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
			mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
			mVerticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
			a.recycle();
		}
	}

	/**
	 * Whether the child at index starts a new line. mode is the width measure mode, lineLength the
	 * line's length with this child, size the width there is.
	 */
	protected boolean isNewLine(LayoutParams lp, int mode, int lineLength, int size, int index, int count) {
		// When the measure mode is UNSPECIFIED, only layout_newLine breaks a line, because there
		// is no width to overflow.
		return lp.newLine || (mode != MeasureSpec.UNSPECIFIED && lineLength > size);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		// Width left for content once padding is removed. It only matters when the mode is not
		// UNSPECIFIED.
		int size = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int count = getChildCount();
		int lineLength = 0;
		int lineThickness = 0;
		// The horizontal spacing of the previous child. It goes between that child and the current
		// one, so a line never ends in a gap.
		int prevSpacing = 0;
		int totalLength = 0;
		int totalThickness = 0;
		// The largest vertical spacing of the children on the current line. It is added below the
		// line only when a new line starts.
		int lineSpacing = 0;
		boolean first = true;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Padding is passed as used space, so a MATCH_PARENT child gets the parent's width
			// less its padding.
			child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
					getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			int hSpacing = lp.horizontalSpacing >= 0 ? lp.horizontalSpacing : mHorizontalSpacing;
			int vSpacing = lp.verticalSpacing >= 0 ? lp.verticalSpacing : mVerticalSpacing;

			// Example: size 100, widths 40, 40, 40 and spacing 10. The second child gives
			// 40+10+40=90, which fits. The third gives 90+10+40=140, which is over 100 and wraps.
			int newLineLength = lineLength + prevSpacing + childWidth;
			// The first visible child never breaks, so a child that is wider than size still gets
			// a line of its own instead of an empty line before it.
			if (!first && isNewLine(lp, mode, newLineLength, size, i, count)) {
				// Closes the finished line: its tallest child plus its spacing move the top of the
				// new line down.
				totalThickness += lineThickness + lineSpacing;
				lineLength = childWidth;
				lineThickness = childHeight;
				lineSpacing = vSpacing;
			} else {
				// The child's right edge is now the line length. With the numbers above, the
				// second child ends at 90.
				lineLength = first ? childWidth : newLineLength;
				lineThickness = Math.max(lineThickness, childHeight);
				lineSpacing = Math.max(lineSpacing, vSpacing);
			}
			first = false;
			prevSpacing = hSpacing;
			// Left edge = line length − full child width + left margin. For the second child above
			// this is 90−40+0=50.
			lp.x = lineLength - childWidth + lp.leftMargin;
			// Children on one line are aligned to the line's top, and each is moved down by its
			// own top margin.
			lp.y = totalThickness + lp.topMargin;
			totalLength = Math.max(totalLength, lineLength);
		}
		// The last line adds its height but not its spacing. With no visible children the content
		// height stays 0.
		totalThickness += lineThickness;
		setMeasuredDimension(
				resolveSize(totalLength + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(totalThickness + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// x and y were stored by onMeasure without padding, so padding is added here.
			int left = getPaddingLeft() + lp.x;
			int top = getPaddingTop() + lp.y;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Keeps the margins of a MarginLayoutParams. Any other params get zero margins.
		if (p instanceof MarginLayoutParams) {
			return new LayoutParams((MarginLayoutParams) p);
		}
		return new LayoutParams(p);
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public boolean newLine = false;
		/**
		 * −1 means unset, and the layout's own spacing is used instead. Any value of 0 or more
		 * overrides it.
		 */
		public int horizontalSpacing = -1;
		public int verticalSpacing = -1;
		/**
		 * Offsets inside the padding, written by onMeasure and read by onLayout.
		 */
		int x;
		int y;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
			newLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
			horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, -1);
			verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, -1);
			a.recycle();
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}
	}
}
