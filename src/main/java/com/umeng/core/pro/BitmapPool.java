/*
 * Declares a bitmap pool: keys built from size and config or from a bitmap, byte size, storing
 * bitmaps, and fetch and eviction that may return null.
 */
package com.umeng.core.pro;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapPool {
    String createKey(int width, int height, Bitmap.Config config);
    String getKey(Bitmap bitmap);
    int getSizeInBytes(Bitmap bitmap);
    void put(Bitmap bitmap);
    @Nullable
    Bitmap get(int width, int height, Bitmap.Config config);
    @Nullable
    Bitmap removeLast();
}
