package com.umeng.core.pro;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableTransformer implements Converter<Drawable, Drawable> {
    @Nullable
    @Override
    public Resource<Drawable> convert(@NonNull Drawable source, int outWidth, int outHeight, @NonNull Options options) {
        // Passes the source through unchanged. Size and options are ignored, so no resizing
        // happens here.
        return SimpleResource.of(source);
    }

    @Override
    public boolean handles(@NonNull Drawable resource, @NonNull Options options) {
        // Accepts every Drawable regardless of options.
        return true;
    }
}
