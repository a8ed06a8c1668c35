package com.umeng.core.pro;

import androidx.annotation.NonNull;

/**
 * Builds a non-null LoadPath using the given MultiFactory.
 */
public interface ModelLoaderFactory<T, Y> {

    @NonNull
    LoadPath<T, Y> build(@NonNull MultiFactory multiFactory);
}
