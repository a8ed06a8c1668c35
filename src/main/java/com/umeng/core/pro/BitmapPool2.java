/*
 * Declares a pool that hands out non-null bitmaps by size and config, takes them back, and clears
 * or trims memory.
 */
package com.umeng.core.pro;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool2 {
    void clearMemory();

    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);
}
