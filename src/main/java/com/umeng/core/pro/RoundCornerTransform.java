/*
 * Glide bitmap transformation whose identity is a key string built from all five settings. equals,
 * hashCode and the disk cache key all derive from it, so two instances with the same settings
 * share cached results. transform crops first and rounds second.
 */
package com.umeng.core.pro;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Center-crops the bitmap to the target size and rounds its corners by a radius given in dp. The
 * four flags (top-left, top-right, bottom-left, bottom-right) choose which corners are rounded;
 * the others stay square.
 */
public class RoundCornerTransform extends BitmapTransformation {
    public final float radius;
    public final boolean topLeft;
    public final boolean topRight;
    public final boolean bottomLeft;
    public final boolean bottomRight;

    public RoundCornerTransform(int radius) {
        // An int radius rounds all four corners.
        this(radius, true, true, true, true);
    }

    public RoundCornerTransform(float radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.radius = radius;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the rounded corners sit on the edges actually shown.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        float r = DimensionUtils.dp2px(radius);
        // Glide's roundedCorners takes top-left, top-right, bottom-right, bottom-left, so the
        // bottom pair is passed in the reverse of the field order.
        return TransformationUtils.roundedCorners(pool, cropped, topLeft ? r : 0, topRight ? r : 0,
                bottomRight ? r : 0, bottomLeft ? r : 0);
    }

    public final String key() {
        // Radius 8 with only the top corners gives RoundCornerTransform8.0truetruefalsefalse.
        return "RoundCornerTransform" + radius + topLeft + topRight + bottomLeft + bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeding the key into the disk cache key keeps differently rounded copies of one image
        // apart on disk.
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
