/*
 * Draws the ImageView's picture clipped to a rounded rectangle or an oval covering the whole view,
 * then strokes an optional border on the same shape over it. The clip and border shape are rebuilt
 * from the view's size on every draw. With no radius, no oval and no border width, drawing is left
 * entirely to ImageView.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velralio.android.flight.R;

/**
 * ImageView whose picture is cut to rounded corners (or an oval) and may have a border
 * (R.styleable.RoundedImageView: riv_corner_radius, riv_border_width, riv_border_color, riv_oval).
 */
public class RoundedImageView extends ImageView {

	private float mCornerRadius;
	private float mBorderWidth;
	/**
	 * Border color when riv_border_color is not set: opaque black.
	 */
	private int mBorderColor = 0xff000000;
	private boolean mOval;
	/**
	 * Path and rect are reused on every draw, so onDraw allocates no objects.
	 */
	private final Path mClipPath = new Path();
	private final RectF mRect = new RectF();
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundedImageView(Context context) {
		this(context, null);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
			mCornerRadius = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_corner_radius, 0);
			mBorderWidth = a.getDimensionPixelSize(R.styleable.RoundedImageView_riv_border_width, 0);
			mBorderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, mBorderColor);
			mOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
			a.recycle();
		}
		mBorderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setCornerRadius(int radius) {
		mCornerRadius = radius;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing to clip or stroke, so the picture is drawn unchanged.
		if (mCornerRadius <= 0 && !mOval && mBorderWidth <= 0) {
			super.onDraw(canvas);
			return;
		}
		// The rect is reset on each draw, so the inset below does not build up over several draws.
		mRect.set(0, 0, getWidth(), getHeight());
		mClipPath.reset();
		if (mOval) {
			mClipPath.addOval(mRect, Path.Direction.CW);
		} else {
			mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
		}
		// Only the picture is clipped. The clip is undone before the border is drawn, so the
		// border is not clipped.
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
		if (mBorderWidth > 0) {
			mBorderPaint.setStrokeWidth(mBorderWidth);
			mBorderPaint.setColor(mBorderColor);
			// A stroke is centered on its path. Moving the path in by half the width keeps the
			// whole stroke inside the view: with width 4 the path sits 2 px in, and the stroke
			// reaches from 0 to 4.
			float half = mBorderWidth / 2;
			mRect.inset(half, half);
			if (mOval) {
				canvas.drawOval(mRect, mBorderPaint);
			} else {
				canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mBorderPaint);
			}
		}
	}
}
