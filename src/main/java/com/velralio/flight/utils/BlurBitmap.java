/*
 * Produces blurred bitmaps with RenderScript's intrinsic blur, either from a view's drawing cache
 * or from the part of one view lying under another. The shared blur routine copies the input into
 * a same-size bitmap and runs a radius-25 Gaussian blur into it. Every RenderScript object is
 * released before the routine returns.
 */
package com.velralio.flight.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BlurBitmap {

    /**
     * At 1.0 the working bitmap keeps the source size, so nothing is shrunk before blurring.
     */
    private static final float BITMAP_SCALE = 1.0f;
    /**
     * The radius intrinsic accepts values up to 25.
     */
    private static final float BLUR_RADIUS = 25f;//模糊效果

    public static Bitmap blur(Context context, Bitmap image) {
        // 计算图片缩小后的长宽
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        // 将缩小后的图片做为预渲染的图片。
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        // 创建一张渲染后的输出图片。
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // 创建RenderScript内核对象
        RenderScript rs = RenderScript.create(context);
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间。
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // Input and output each get their own allocation, so the blur reads the unmodified pixels
        // while writing the result.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // 设置渲染的模糊程度, 25f是最大模糊度
        theIntrinsic.setRadius(BLUR_RADIUS);
        // 设置theIntrinsic对象的输入内存
        theIntrinsic.setInput(tmpIn);
        // 将输出数据保存到输出内存中
        theIntrinsic.forEach(tmpOut);

        // 将输出内存中的数据拷贝到输出图片
        tmpOut.copyTo(outputBitmap);

        // These objects hold native memory outside the Java heap. They are destroyed on every call
        // because the routine creates a new set each time.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }


    @Nullable
    public static Bitmap loadBitmapFromViewBySystem(@NonNull View v) {
        if(v == null) return null;
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        // When the view yields no drawing cache, null is returned without blurring.
        if(bitmap != null){
            bitmap = blur(v.getContext(), bitmap);
        }
        return bitmap;
    }


    public static Bitmap loadBitmapFromBasicViewToUpperView(
            @NonNull View baseView,
            @NonNull View upperView) {
        // The canvas covers only the upper view's bounds.
        Bitmap screenShot = Bitmap.createBitmap(upperView.getWidth(),
                upperView.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(screenShot);
        int[] baseViewMatrix = new int[2];
        int[] upperViewMatrix = new int[2];
        baseView.getLocationOnScreen(baseViewMatrix);
        upperView.getLocationOnScreen(upperViewMatrix);
        // Shifting by the difference of the screen positions draws the base view in the upper
        // view's frame. With the base at y=100 and the upper at y=300, the shift is -200, so the
        // base content under the upper view lands at the canvas origin.
        canvas.translate(baseViewMatrix[0] - upperViewMatrix[0], baseViewMatrix[1] - upperViewMatrix[1]);
        baseView.draw(canvas);
        // A white wash at alpha 210 of 255 lightens the capture before blurring.
        canvas.drawARGB(210,255, 255, 255);
        Bitmap firstBlut =  blur(baseView.getContext(), screenShot);
        // Running the blur twice gives a stronger blur than the single maximum radius allows.
        return blur(baseView.getContext(), firstBlut);
    }

    private static int getDarkerColor(int colorOriginal) {
        float[] hsv = new float[3];
        Color.colorToHSV(colorOriginal, hsv);
        // Raises saturation and lowers brightness by 0.1 each. A value of 0.5 becomes 0.4.
        hsv[1] += 0.1f;
        hsv[2] -= 0.1f;
        return Color.HSVToColor(hsv);
    }
}
