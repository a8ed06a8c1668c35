/*
 * Wraps a Glide RequestManager and its context so that callers start image requests through
 * ImageRequestBuilder instead of Glide's own builder. A static with(..) picks the RequestManager,
 * which ties requests to an Activity or Fragment lifecycle. as(..) then makes a fresh builder for
 * one request, and the asX and load methods only preset the resource type, decode option and model
 * on it. The loader keeps no per-request state, so each call gives an independent request.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Entry of image loading, in the shape of Glide's generated API: with(..) gives the requests of a
 * context or fragment, whose load/as calls return ImageRequestBuilder. get(..) is the Glide
 * instance itself (memory and disk cache).
 */
public class ImageLoader {
    /**
     * Locked so that no caller can change these shared options for every later request.
     */
    public static final RequestOptions DECODE_BITMAP = RequestOptions.decodeTypeOf(Bitmap.class).lock();
    public static final RequestOptions DECODE_GIF = RequestOptions.decodeTypeOf(GifDrawable.class).lock();

    public final Context context;
    public final RequestManager requests;

    public ImageLoader(Context context, RequestManager requests) {
        this.context = context;
        this.requests = requests;
    }

    /**
     * Requests follow the lifecycle of the context when it is an Activity.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(context, Glide.with(context));
    }

    public static ImageLoader withContext(Context context) {
        return with(context);
    }

    public static ImageLoader with(Fragment fragment) {
        // requireContext() throws when the fragment is not attached, so call this only while it is
        // attached.
        return new ImageLoader(fragment.requireContext(), Glide.with(fragment));
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static Glide getInstance(Context context) {
        return Glide.get(context);
    }

    public static File getDiskCache(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    public <T> ImageRequestBuilder<T> as(Class<T> resourceClass) {
        // Every call makes a new builder, so builders are never shared between requests.
        return new ImageRequestBuilder<>(Glide.get(context), requests, resourceClass, context);
    }

    public ImageRequestBuilder<Bitmap> asBitmap() {
        return as(Bitmap.class).apply(DECODE_BITMAP);
    }

    public ImageRequestBuilder<GifDrawable> asGif() {
        return as(GifDrawable.class).apply(DECODE_GIF);
    }

    public ImageRequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public ImageRequestBuilder<Drawable> load(String url) {
        return asDrawable().load(url);
    }

    public ImageRequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    /**
     * Any other model, such as a Uri or a File, takes this overload and still decodes as a
     * Drawable.
     */
    public ImageRequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public void clear(View view) {
        // Cancels any request the view has and frees its resource.
        requests.clear(view);
    }
}
