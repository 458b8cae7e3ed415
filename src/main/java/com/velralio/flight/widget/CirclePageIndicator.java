/*
 * Draws one dot per page of the attached ViewPager's adapter, centred in the view, with the
 * current page's dot in the fill paint and the rest in the page paint. No dots appear until
 * setViewPager is called. setViewPager then records the current item and keeps it updated through
 * a page-change listener that triggers a redraw. The page count is read from the adapter on every
 * measure and draw.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page; the dot of the current page is filled.
 */
public class CirclePageIndicator extends View {

	private ViewPager mViewPager;
	private int mCurrentPage;
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Dot radius in pixels (3dp). Each dot gets a slot 4 radii wide: its diameter plus one
	 * diameter of gap.
	 */
	private final float mRadius;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
		mPaintFill.setColor(0xff4499ff);
		mPaintPage.setColor(0xffcccccc);
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		mCurrentPage = viewPager.getCurrentItem();
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mCurrentPage = position;
				invalidate();
			}
		});
		// The measured width depends on the page count, so a new pager needs a fresh layout as
		// well as a redraw.
		requestLayout();
		invalidate();
	}

	private int getCount() {
		// With no pager or no adapter the count is 0, so onMeasure asks only for the padding and
		// onDraw draws nothing.
		return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: at density 2 the radius is 6px, so 5 pages need 5 * 24 = 120px plus padding.
		// The height is 13px plus padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + getCount() * mRadius * 4);
		int height = (int) (getPaddingTop() + getPaddingBottom() + mRadius * 2 + 1);
		// resolveSize lets an exact size from the parent win and caps the wish at an AT_MOST
		// limit.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float spacing = mRadius * 4;
		// Centre of the first dot, with the row centred on the full width. Example: width 200,
		// spacing 24 and 5 dots give (200 - 120) / 2 + 12 = 52, so the centres fall at 52, 76,
		// 100, 124 and 148.
		float left = (getWidth() - spacing * count) / 2 + spacing / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
		}
	}
}
