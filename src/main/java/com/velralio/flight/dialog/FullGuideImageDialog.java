/*
 * Full-screen form of GuideImageDialog. Passing true for fullScreen makes the picture fill the
 * window in both directions with FIT_XY, so the image is stretched to the window's shape instead
 * of being kept at its own proportions. Builder only collects the context, guide and bitmap for
 * the private constructor.
 */
package com.velralio.flight.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import com.velralio.flight.entity.response.FunctionGuide;

/**
 * Guide picture over the whole screen; a tap closes it. Create it through Builder.
 */
public class FullGuideImageDialog extends GuideImageDialog {

    private FullGuideImageDialog(Context context, FunctionGuide functionGuide, Bitmap bitmap) {
        super(context, functionGuide, bitmap, true);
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

        public FullGuideImageDialog create() {
            return new FullGuideImageDialog(context, functionGuide, bitmap);
        }
    }
}
