// Stand-in for the host app's list framework: converts an image for a list row.
package com.dp.android.ui;

public interface IBitmapConverter {
}
