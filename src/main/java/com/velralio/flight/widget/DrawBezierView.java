/*
 * setData stores the list by reference and picks the selected index from the first item whose date
 * equals departTime. computePoints then writes each item's pixel position into its own pointF
 * field. Positions need the view's size: before layout they stay null and onSizeChanged fills
 * them. onDraw draws the price lines, then the curve clipped to the animation progress, then a
 * marker at the touched or selected day once progress reaches 1. Touches select the day nearest in
 * x and keep the marker there.
 */
package com.velralio.flight.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velralio.flight.entity.response.LowPriceResp;

import java.util.ArrayList;

/**
 * Low-price trend chart: one point per day of the price list, joined by a smooth (Bézier) curve
 * between splitCount + 1 horizontal price lines from minPrice to maxPrice. The day of departTime
 * ("MM-dd", as the item's date) is the selected point. startAnimation draws the curve from left
 * to right; touching the chart picks the nearest day and reports it (with its point) to
 * OnTouchSelectListener.
 */
public class DrawBezierView extends View {

	public interface OnTouchSelectListener {
		void clickPoint(LowPriceResp resp);
	}

	private ArrayList<LowPriceResp> mData = new ArrayList<LowPriceResp>();
	private String mDepartTime;
	private int mMinPrice;
	private int mMaxPrice;
	private int mSplitCount;
	/**
	 * -1 means no day matches departTime. The touch index below uses -1 for no touch yet and, when
	 * set, wins over this one in onDraw.
	 */
	private int mSelectIndex = -1;
	private int mTouchIndex = -1;
	/**
	 * Starts at 1, so without startAnimation the full curve and the marker show at once.
	 */
	private float mProgress = 1f;
	private OnTouchSelectListener mOnTouchSelectListener;

	private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mSplitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();
	private final float mPointRadius;
	private final float mPadding;

	public DrawBezierView(Context context) {
		this(context, null);
	}

	public DrawBezierView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mPointRadius = dp(4);
		mPadding = dp(8);
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(dp(2));
		mLinePaint.setColor(0xff4499ff);
		mSplitPaint.setStrokeWidth(1);
		mSplitPaint.setColor(0xffe5e5e5);
		mPointPaint.setColor(0xffff6600);
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setOnTouchSelectListener(OnTouchSelectListener listener) {
		mOnTouchSelectListener = listener;
	}

	public void setData(String departTime, ArrayList<LowPriceResp> data, int minPrice, int maxPrice, int splitCount) {
		mDepartTime = departTime;
		mData = data == null ? new ArrayList<LowPriceResp>() : data;
		mMinPrice = minPrice;
		mMaxPrice = maxPrice;
		mSplitCount = splitCount;
		mSelectIndex = -1;
		mTouchIndex = -1;
		for (int i = 0; i < mData.size(); i++) {
			// Only the first matching date counts. A null departTime leaves nothing selected.
			if (departTime != null && departTime.equals(mData.get(i).date)) {
				mSelectIndex = i;
				break;
			}
		}
		// Before the first layout the width is 0 and this returns early, leaving the positions to
		// onSizeChanged.
		computePoints();
		invalidate();
	}

	public int getSelectIndex() {
		return mSelectIndex;
	}

	public PointF getSelectPointF() {
		if (mSelectIndex < 0 || mSelectIndex >= mData.size()) {
			return null;
		}
		return mData.get(mSelectIndex).pointF;
	}

	/** Draws the curve from left to right within duration milliseconds. */
	public void startAnimation(int duration) {
		// Progress runs from 0 to 1 and widens the clip in onDraw. The marker stays hidden until
		// progress reaches 1.
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mProgress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	private float priceOf(LowPriceResp resp) {
		try {
			// A null or unparsable price throws and falls back to the minimum, which puts the
			// point on the bottom line.
			return Float.parseFloat(resp.price);
		} catch (Exception e) {
			return mMinPrice;
		}
	}

	private void computePoints() {
		int size = mData.size();
		if (size == 0 || getWidth() == 0) {
			return;
		}
		float width = getWidth() - mPadding * 2;
		float height = getHeight() - mPadding * 2;
		float range = mMaxPrice - mMinPrice;
		for (int i = 0; i < size; i++) {
			LowPriceResp resp = mData.get(i);
			// Spreads the points evenly across the padded width. Five points over 300px land at 0,
			// 75, 150, 225 and 300 plus the padding. A single point is centred.
			float x = mPadding + (size == 1 ? width / 2 : width * i / (size - 1));
			// Ratio 0 at the minimum price and 1 at the maximum. With min 400 and max 800, a price
			// of 600 gives 0.5, so the point sits at mid-height. A range of 0 or less puts every
			// point on the bottom line.
			float ratio = range <= 0 ? 0 : (priceOf(resp) - mMinPrice) / range;
			// Inverted because canvas y grows downward, so higher prices sit higher.
			float y = mPadding + height * (1 - ratio);
			resp.pointF = new PointF(x, y);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Positions are pixel coordinates and must be recomputed whenever the size changes.
		computePoints();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = getHeight() - mPadding * 2;
		if (mSplitCount > 0) {
			for (int i = 0; i <= mSplitCount; i++) {
				// Draws splitCount + 1 evenly spaced lines from the top to the bottom of the
				// padded band. With splitCount 4 and a height of 200, they fall at 0, 50, 100, 150
				// and 200 plus padding. They are drawn even with no data.
				float y = mPadding + height * i / mSplitCount;
				canvas.drawLine(0, y, getWidth(), y, mSplitPaint);
			}
		}
		int size = mData.size();
		// pointF stays null until computePoints has run with a real size.
		if (size == 0 || mData.get(0).pointF == null) {
			return;
		}
		mPath.reset();
		PointF first = mData.get(0).pointF;
		mPath.moveTo(first.x, first.y);
		for (int i = 1; i < size; i++) {
			PointF prev = mData.get(i - 1).pointF;
			PointF cur = mData.get(i).pointF;
			// Both control points sit at the horizontal midpoint, one at each end's height. This
			// keeps the curve flat at every data point and within the two prices' heights, so it
			// never overshoots.
			float midX = (prev.x + cur.x) / 2;
			mPath.cubicTo(midX, prev.y, midX, cur.y, cur.x, cur.y);
		}
		int save = canvas.save();
		// Reveals only the left mProgress fraction of the width. The clip applies just to the
		// curve, not to the lines drawn before.
		canvas.clipRect(0, 0, getWidth() * mProgress, getHeight());
		canvas.drawPath(mPath, mLinePaint);
		canvas.restoreToCount(save);
		int index = mTouchIndex >= 0 ? mTouchIndex : mSelectIndex;
		if (index >= 0 && index < size && mProgress >= 1f) {
			PointF p = mData.get(index).pointF;
			canvas.drawLine(p.x, 0, p.x, getHeight(), mSplitPaint);
			canvas.drawCircle(p.x, p.y, mPointRadius, mPointPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int size = mData.size();
		if (size == 0 || mData.get(0).pointF == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// While a finger is on the chart, the parent is asked not to take over the
				// gesture, for example to scroll.
				getParent().requestDisallowInterceptTouchEvent(true);
				int nearest = 0;
				float best = Float.MAX_VALUE;
				// Distance is measured in x only. Ties keep the earlier day, because the
				// comparison is strict.
				for (int i = 0; i < size; i++) {
					float d = Math.abs(mData.get(i).pointF.x - event.getX());
					if (d < best) {
						best = d;
						nearest = i;
					}
				}
				// The listener fires only when the nearest day changes, so moving within one day's
				// zone reports nothing new.
				if (nearest != mTouchIndex) {
					mTouchIndex = nearest;
					invalidate();
					if (mOnTouchSelectListener != null) {
						mOnTouchSelectListener.clickPoint(mData.get(nearest));
					}
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting or cancelling hands interception back to the parent. The touch index is
				// kept, so the marker stays on the last touched day until setData resets it.
				getParent().requestDisallowInterceptTouchEvent(false);
				return true;
		}
		return super.onTouchEvent(event);
	}
}
