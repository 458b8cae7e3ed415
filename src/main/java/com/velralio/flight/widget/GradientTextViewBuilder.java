/*
 * Creates a single TextView styled as a bordered label, holding a GradientDrawableBuilder for its
 * background. Text size, color and content are applied to the TextView as each setter runs, while
 * border and fill setters only update the drawable builder. build attaches the drawable as the
 * background and returns the view. A builder therefore yields one view, and calling build again
 * returns that same view.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;

public class GradientTextViewBuilder {
    private TextView tv;
    private GradientDrawableBuilder drawableBuilder;
    private Context mContext;

    public GradientTextViewBuilder(Context context) {
        mContext = context;
        tv = new TextView(context);

        drawableBuilder = new GradientDrawableBuilder(context);

        // Default text size comes from the iflight_product_explain dimension in pixels, with 3 dp
        // horizontal and 2 dp vertical padding.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimension(R.dimen.iflight_product_explain));
        tv.setPadding(Utils.dip2px(context, 3), Utils.dip2px(context, 2),
                Utils.dip2px(context, 3), Utils.dip2px(context, 2));
    }

    /**
     * TextView.setTextSize with no unit uses scaled pixels, so setTextSize(12) means 12 sp, while
     * setTextSize(12f) resolves to the float overload and means 12 px.
     */
    public GradientTextViewBuilder setTextSize(int size) {
        tv.setTextSize(size);
        return this;
    }

    public GradientTextViewBuilder setTextSize(int type, int size) {
        tv.setTextSize(type, size);
        return this;
    }

    /**
     * 设置文本大小，同一定义在xml中
     */
    public GradientTextViewBuilder setTextSizeByDimenID(int dimenId) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(dimenId));
        return this;
    }

    /**
     * 直接传具体PX值
     */
    public GradientTextViewBuilder setTextSize(float pxSize) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxSize);
        return this;
    }

    //设置边框颜色
    public GradientTextViewBuilder setStrokeColor(String strColor) {
        drawableBuilder.setStrokeColor(strColor);
        return this;
    }

    public GradientTextViewBuilder setStrokeColor(int color) {
        drawableBuilder.setStrokeColor(color);
        return this;
    }

    public GradientTextViewBuilder setStrokeColorResource(int colorId) {
        drawableBuilder.setStrokeColorResource(colorId);
        return this;
    }

    public GradientTextViewBuilder setStrokeWidth(int strokeWidth) {
        drawableBuilder.setStrokeWidth(strokeWidth);
        return this;
    }

    public GradientTextViewBuilder setStroke(int strokeWidth, String strColor) {
        drawableBuilder.setStroke(strokeWidth, strColor);
        return this;
    }

    //设置文字颜色
    public GradientTextViewBuilder setTextColor(int color) {
        tv.setTextColor(color);
        return this;
    }

    public GradientTextViewBuilder setTextColorResource(int colorId) {
        tv.setTextColor(mContext.getResources().getColor(colorId));
        return this;
    }

    /**
     * Unlike the stroke and background string setters, this one adds no '#', so the string is
     * passed to Utils.parseColor as given.
     */
    public GradientTextViewBuilder setTextColor(String strColor){
        tv.setTextColor(Utils.parseColor(strColor,"#ffffffff"));
        return this;
    }


    //设置 背景色
    public GradientTextViewBuilder setBgAlpha(int alpha) {
        drawableBuilder.setBgAlpha(alpha);
        return this;
    }

    /**
     * The int is a color resource id, forwarded to GradientDrawableBuilder.setBgColor(int), which
     * resolves it through the context.
     */
    public GradientTextViewBuilder setBgColor(int bgColor) {
        drawableBuilder.setBgColor(bgColor);
        return this;
    }

    public GradientTextViewBuilder setBgColor(String strBgColor) {
        drawableBuilder.setBgColor(strBgColor);
        return this;
    }

    public GradientTextViewBuilder setCornerRadius(float cornerRadius) {
        drawableBuilder.setCornerRadius(cornerRadius);
        return this;
    }

    public GradientTextViewBuilder setText(String text) {
       tv.setText(text);
        return this;
    }

    public TextView build() {
        // The drawable is attached only here, so until build runs the TextView has no background
        // from this builder.
        tv.setBackgroundDrawable(drawableBuilder.build());
        return tv;
    }
}
