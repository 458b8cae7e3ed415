/*
 * Draws the view's drawable clipped to a rounded rectangle that fills the whole view. onDraw opens
 * an offscreen layer and paints the rounded rectangle into it as a mask. It then scales the
 * drawable so it covers the view, turns it into a bitmap and draws it with SRC_IN so only pixels
 * inside the mask remain, then merges the layer back. The corner radius comes from an unnamespaced
 * "Radius" attribute in dp, converted to pixels.
 */
package com.velralio.flight.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    // 圆角弧度
    private int mBorderRadius = 10;
    // 画笔
    private Paint mPaint;
    /**
     * Keeps source pixels only where the destination is already opaque, so the rounded mask cuts
     * the bitmap's corners.
     */
    private Xfermode mXfermode;

    /**
     * Built directly through this constructor, mBorderRadius stays at its initial 10 pixels
     * without dp conversion.
     */
    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    }

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // 代码中创建时没有属性，使用默认弧度
        int radius = attrs != null ? attrs.getAttributeIntValue(null, "Radius", 10) : 10;
        // Example: Radius 10 at density 3.0 gives 10*3+0.5 = 30.5, truncated to 30 px.
        mBorderRadius = dip2px(context, radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable mDrawable = getDrawable();

        if (mDrawable == null) {
            return;
        } else {
            // The offscreen layer keeps SRC_IN working against only the mask; drawn straight onto
            // the canvas, the bitmap would be composited with whatever the parent already drew
            // underneath.
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                    | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), mBorderRadius,
                    mBorderRadius, mPaint);
            mPaint.setXfermode(mXfermode);
            mDrawable = exChangeSize(mDrawable);
            // This must run before drawableToBitamp, which resets the bounds of non-bitmap
            // drawables to their intrinsic or view size.
            RectF dst = mDrawable.getIntrinsicWidth() > 0 && mDrawable.getIntrinsicHeight() > 0
                    ? new RectF(mDrawable.getBounds()) : new RectF(0, 0, getWidth(), getHeight());
            Bitmap bitmap = drawableToBitamp(mDrawable);
            canvas.drawBitmap(bitmap, null, dst, mPaint);
            mPaint.setXfermode(null);
            canvas.restoreToCount(sc);
        }

    }

    private Drawable exChangeSize(Drawable drawable) {
        // Example: a 200x100 view with a 100x100 drawable gives scales 2 and 1; max 2 makes bounds
        // 200x200, covering the view, and the layer clips the extra bottom half.
        float scaleWidth = getWidth() * 1.0f / drawable.getIntrinsicWidth();
        float scaleHeight = getHeight() * 1.0f / drawable.getIntrinsicHeight();

        // 在缩放图片边的时候对图片边进行相同的缩放，确保不会变形
        float max = Math.max(scaleWidth, scaleHeight);

        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * max),
                (int) (drawable.getIntrinsicHeight() * max));
        return drawable;
    }

    /**
     * drawable转bitmap
     */
    private Bitmap drawableToBitamp(Drawable drawable) {

        Bitmap bitmap;

        // A BitmapDrawable hands back its own bitmap; any other drawable is rendered into a new
        // ARGB_8888 bitmap, falling back to the view size when its intrinsic size is unknown.
        if (drawable instanceof BitmapDrawable) {

            BitmapDrawable bd = (BitmapDrawable) drawable;

            bitmap = bd.getBitmap();

        } else {

            int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();

            int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable
                    .getIntrinsicHeight();

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, w, h);

            drawable.draw(canvas);

        }

        return bitmap;

    }

    private int dip2px(Context context, float dipValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncation rounds to the nearest pixel.
        return (int) (dipValue * scale + 0.5f);

    }
}
