/*
 * Declares the callbacks for a receiver of a loaded resource of type R tied to a Glide Request.
 * Through LifecycleListener it also receives start, stop and destroy events.
 */
package com.umeng.core.pro;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

public interface ResourceTarget<R> extends LifecycleListener {
    void setRequest(@Nullable Request request);

    /**
     * Takes a listener instead of returning a size, so an implementation can answer later;
     * removeCallback withdraws such a listener.
     */
    void getSize(@NonNull OnPairChangedListener OnPairChangedListener);

    void onResourceReady(@NonNull R r, @Nullable Transition<? super R> viewBonus);

    void onLoadFailed(@Nullable Drawable drawable);

    @Nullable
    Request getRequest();

    void onLoadStarted(@Nullable Drawable drawable);

    void onLoadCleared(@Nullable Drawable drawable);

    void removeCallback(@NonNull OnPairChangedListener OnPairChangedListener);
}
