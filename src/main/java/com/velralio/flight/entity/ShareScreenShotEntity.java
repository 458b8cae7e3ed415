/*
 * Pairs a saved image path with its in-memory poster bitmap.
 */
package com.velralio.flight.entity;

import android.graphics.Bitmap;

public class ShareScreenShotEntity {

    public String imagePath;
    public Bitmap screenBitmap; // 海报
}
