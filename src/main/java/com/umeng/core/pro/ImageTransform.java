/*
 * Holds one CircleCrop instance that requests can pass to transform(..) to crop bitmaps into a
 * circle.
 */
package com.umeng.core.pro;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Shared bitmap transformations.
 */
public class ImageTransform {
    public static final Transformation<Bitmap> CIRCLE = new CircleCrop();
}
