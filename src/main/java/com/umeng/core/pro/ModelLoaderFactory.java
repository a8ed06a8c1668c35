package com.umeng.core.pro;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Builds a non-null ModelLoader using the given MultiModelLoaderFactory.
 */
public interface ModelLoaderFactory<T, Y> {

    @NonNull
    ModelLoader<T, Y> build(@NonNull MultiModelLoaderFactory multiFactory);
}
