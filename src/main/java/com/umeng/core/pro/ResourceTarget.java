package com.umeng.core.pro;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives load results; R is the resource type passed to onResourceReady.
 */
public interface ResourceTarget<R> extends LifecycleListener {
    /**
     * Null is accepted, so getRequest may return null.
     */
    void setRequest(@Nullable LoadRequest request);

    void getSize(@NonNull OnPairChangedListener OnPairChangedListener);

    void onResourceReady(@NonNull R r, @Nullable ViewBonus<? super R> viewBonus);

    void onLoadFailed(@Nullable Drawable drawable);

    @Nullable
    LoadRequest getRequest();

    void onLoadStarted(@Nullable Drawable drawable);

    void onLoadCleared(@Nullable Drawable drawable);

    void removeCallback(@NonNull OnPairChangedListener OnPairChangedListener);
}
