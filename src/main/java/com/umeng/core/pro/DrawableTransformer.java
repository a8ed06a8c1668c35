/*
 * Glide decoder that passes a Drawable through unchanged, wrapped as a resource.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableTransformer implements ResourceDecoder<Drawable, Drawable> {
    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int outWidth, int outHeight, @NonNull Options options) {
        // No resizing happens: outWidth, outHeight and options are ignored, and the same Drawable
        // object is wrapped.
        return new SimpleResource<>(source);
    }

    @Override
    public boolean handles(@NonNull Drawable resource, @NonNull Options options) {
        // Returns true for any drawable and options, so this decoder accepts every input.
        return true;
    }
}
