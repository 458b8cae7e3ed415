/*
 * Assembles a GradientDrawable used as a bordered background. It starts from a white fill with 1
 * dp corners, a 1 dp stroke in the common_red color and half alpha, which callers then adjust
 * through chained setters. GradientDrawable.setStroke takes width and color together, so the
 * builder keeps both in fields and reapplies the pair whenever either changes. build returns the
 * same mutable instance each time.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;

public class GradientDrawableBuilder {

    private GradientDrawable drawable;
    private Context mContext;

    private int strokeColor;

    private int strokeWidth;

    public static final int DEFAULT_COLOR = R.color.common_red;

    public GradientDrawableBuilder(Context context) {
        mContext = context;
        drawable = new GradientDrawable();

        strokeColor = context.getResources().getColor(DEFAULT_COLOR);
        strokeWidth = Utils.dip2px(context, 1);
        drawable.setColor(context.getResources().getColor(R.color.common_white));
        drawable.setCornerRadius(Utils.dip2px(context, 1));
        drawable.setStroke(strokeWidth, strokeColor);
        // Alpha 128 of 255 makes the whole drawable, stroke included, about half transparent.
        drawable.setAlpha(128);
    }

    public GradientDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        drawable.setStroke(strokeWidth, strokeColor);
        return this;
    }

    /**
     * Prefixes a missing '#', so "ff0000" becomes "#ff0000" before parsing. The string must be
     * non-empty, since its first character is read.
     */
    public GradientDrawableBuilder setStrokeColor(String strColor) {
        strColor = strColor.charAt(0) == '#' ? strColor : "#" + strColor;
        strokeColor = Utils.parseColor(strColor, "#ffffffff");
        drawable.setStroke(strokeWidth, strokeColor);
        return this;
    }

    public GradientDrawableBuilder setStrokeColorResource(int colorId) {
        strokeColor = mContext.getResources().getColor(colorId);
        drawable.setStroke(strokeWidth, strokeColor);
        return this;
    }

    public GradientDrawableBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        drawable.setStroke(this.strokeWidth, strokeColor);
        return this;
    }

    /**
     * Sets width and color in a single setStroke call instead of two, with the same '#' handling
     * as setStrokeColor(String).
     */
    public GradientDrawableBuilder setStroke(int strokeWidth, String strColor) {
        strColor = strColor.charAt(0) == '#' ? strColor : "#" + strColor;
        strokeColor = Utils.parseColor(strColor, "#ffffffff");
        this.strokeWidth = strokeWidth;
        drawable.setStroke(this.strokeWidth, strokeColor);
        return this;
    }

    public GradientDrawableBuilder setCornerRadius(float cornerRadius) {
        drawable.setCornerRadius(cornerRadius);
        return this;
    }

    public GradientDrawableBuilder setBgAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    /**
     * Unlike setStrokeColor(int), the int here is a color resource id resolved through the
     * context, not a color value.
     */
    public GradientDrawableBuilder setBgColor(int bgColor) {
        drawable.setColor(mContext.getResources().getColor(bgColor));
        return this;
    }

    public GradientDrawableBuilder setBgColor(String strBgColor) {
        strBgColor = strBgColor.charAt(0) == '#' ? strBgColor : "#" + strBgColor;
        int iBgColor = Utils.parseColor(strBgColor, "#ffffffff");
        drawable.setColor(iBgColor);
        return this;
    }

    public GradientDrawable build() {
        return drawable;
    }
}
