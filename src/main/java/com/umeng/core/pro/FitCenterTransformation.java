/*
 * Glide bitmap transformation that scales an image to fit within the requested width and height
 * through TransformationUtils.fitCenter, using the pool to reuse bitmaps.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class FitCenterTransformation extends BitmapTransformation {
    // Identifies this transformation when building cache keys
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CharsetConstants.CHARSET_UTF8);

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool2, @NonNull Bitmap bitmap, int i, int i2) {
        return TransformationUtils.fitCenter(bitmapPool2, bitmap, i, i2);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the constant identifier bytes are digested, so every instance yields the same disk
        // cache key.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FitCenterTransformation;
    }

    /**
     * A fixed value keeps hashing consistent with equals, which treats any two instances as equal.
     */
    @Override
    public int hashCode() {
        return 1572326941;
    }
}
