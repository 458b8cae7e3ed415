/*
 * Dialog that shows one guide bitmap in an ImageView over a dimmed, translucent window; a tap on
 * the picture or outside it closes the dialog. The fullScreen flag picks the layout. With false,
 * used by this Builder, the picture fits inside the full width and the view's height wraps the
 * picture. With true, used by FullGuideImageDialog, the picture is stretched over the whole
 * window.
 */
package com.velralio.flight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velralio.flight.entity.response.FunctionGuide;

/**
 * Shows a guide picture (the bitmap loaded from FunctionGuide.iconUrl); a tap closes it. Create
 * it through Builder.
 */
public class GuideImageDialog extends Dialog {

    protected FunctionGuide functionGuide;

    protected GuideImageDialog(Context context, FunctionGuide functionGuide, Bitmap bitmap, boolean fullScreen) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.functionGuide = functionGuide;
        ImageView imageView = new ImageView(context);
        // Lets a wrapped height follow the bitmap's aspect ratio instead of staying at the view's
        // bounds.
        imageView.setAdjustViewBounds(true);
        // FIT_XY fills both directions and can distort the picture; FIT_CENTER keeps its
        // proportions.
        imageView.setScaleType(fullScreen ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        // A semi-transparent black behind the picture dims the screen underneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        setCanceledOnTouchOutside(true);
    }

    public static class Builder {
        private Context context;
        private FunctionGuide functionGuide;
        private Bitmap bitmap;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFunctionGuide(FunctionGuide functionGuide) {
            this.functionGuide = functionGuide;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public GuideImageDialog create() {
            return new GuideImageDialog(context, functionGuide, bitmap, false);
        }
    }
}
