/*
 * Glide bitmap transformation that center-crops an image to the requested size, with a fixed cache
 * identity so that every instance counts as the same transformation.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterCropTransform extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CharsetConstants.CHARSET_UTF8);

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toCrop, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toCrop, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same fixed ID bytes are written into the digest for every instance, so the
        // transformation adds identical data to each disk cache key.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal and hashCode is constant, which stays consistent with the
        // single cache ID.
        return o instanceof CenterCropTransform;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }
}
