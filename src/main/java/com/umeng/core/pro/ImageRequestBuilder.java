/*
 * Subclasses Glide's RequestBuilder only to narrow the return type of the chain methods. A call
 * such as load(url).centerCrop().placeholder(id) therefore stays an ImageRequestBuilder and can
 * still reach blurRadius or intoTarget at its end. Each override calls the same method on
 * RequestBuilder and casts the result, and no option is changed or added on the way.
 */
package com.umeng.core.pro;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Glide's RequestBuilder whose chain calls the app makes return this type (as Glide's generated
 * request does), plus blurRadius and intoTarget.
 */
public class ImageRequestBuilder<T> extends RequestBuilder<T> {

    /**
     * Instances come from ImageLoader.as(..), which passes the Glide instance, the lifecycle-bound
     * RequestManager and the resource class to decode into.
     */
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> apply(@NonNull BaseRequestOptions<?> options) {
        // The cast assumes the parent call hands back an ImageRequestBuilder, and every override
        // below relies on the same assumption; a parent returning another class would fail here
        // with ClassCastException.
        return (ImageRequestBuilder<T>) super.apply(options);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> load(String url) {
        return (ImageRequestBuilder<T>) super.load(url);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> load(Integer resourceId) {
        return (ImageRequestBuilder<T>) super.load(resourceId);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> load(File file) {
        return (ImageRequestBuilder<T>) super.load(file);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> load(Object model) {
        return (ImageRequestBuilder<T>) super.load(model);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> override(int width, int height) {
        return (ImageRequestBuilder<T>) super.override(width, height);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> centerCrop() {
        return (ImageRequestBuilder<T>) super.centerCrop();
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> sizeMultiplier(float multiplier) {
        return (ImageRequestBuilder<T>) super.sizeMultiplier(multiplier);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> thumbnail(float multiplier) {
        // Loads the same model at this fraction of the target size as a thumbnail first; for
        // example, 0.1f on a 1000 px view asks for about 100 px.
        return (ImageRequestBuilder<T>) super.thumbnail(multiplier);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> skipMemoryCache(boolean skip) {
        return (ImageRequestBuilder<T>) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<T>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> placeholder(int resourceId) {
        return (ImageRequestBuilder<T>) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> error(int resourceId) {
        return (ImageRequestBuilder<T>) super.error(resourceId);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<T> transition(@NonNull TransitionOptions<?, ? super T> options) {
        return (ImageRequestBuilder<T>) super.transition(options);
    }

    /**
     * Shows a low-resolution, blurry copy (this fraction of the size) while the full image loads.
     */
    public ImageRequestBuilder<T> blurRadius(float sizeMultiplier) {
        // Only delegates to thumbnail, so the value is a size fraction rather than a pixel radius:
        // 0.25f requests a quarter-size copy.
        return thumbnail(sizeMultiplier);
    }

    public <Y extends Target<T>> Y intoTarget(@NonNull Y target) {
        // Same as into(target); the target comes back so the caller can clear or reuse it.
        return into(target);
    }
}
