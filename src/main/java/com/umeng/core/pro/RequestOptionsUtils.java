/*
 * Static factories over Glide's RequestOptions. Most forward to one Glide method, several names
 * share one body, and the avatar and default sets combine placeholder and error images. The
 * results are meant for RequestBuilder.apply; crossFade is the exception, a transition option for
 * transition().
 */
package com.umeng.core.pro;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jalranor.yinyin.R;

/**
 * Glide request options for apply(). Each call gives a new, unlocked RequestOptions, so callers
 * may chain further options onto it. Avatars show the default avatar while loading and on
 * failure, other pictures the default picture.
 */
public class RequestOptionsUtils {

    /**
     * placeholder, placeholderOf and withPlaceholder all give the same options: resId shows while
     * the image loads.
     */
    public static RequestOptions placeholder(int resId) {
        return RequestOptions.placeholderOf(resId);
    }

    public static RequestOptions placeholderOf(int resId) {
        return RequestOptions.placeholderOf(resId);
    }

    public static RequestOptions withPlaceholder(int resId) {
        return RequestOptions.placeholderOf(resId);
    }

    /**
     * resId shows when loading fails.
     */
    public static RequestOptions errorOf(int resId) {
        return RequestOptions.errorOf(resId);
    }

    /**
     * The drawable shown when the model (url or path) is null.
     */
    public static RequestOptions fallback(int resId) {
        return new RequestOptions().fallback(resId);
    }

    /**
     * Crops the decoded image to a circle; circleCrop returns the same options.
     */
    public static RequestOptions circle() {
        return new RequestOptions().circleCrop();
    }

    public static RequestOptions circleCrop() {
        return circle();
    }

    /**
     * transform, transformOf and bitmapTransform are the same call, wrapping one Bitmap
     * transformation in fresh options.
     */
    public static RequestOptions transform(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }

    public static RequestOptions transformOf(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }

    /**
     * Scales the loaded size by the multiplier; 0.5 decodes at half the target width and height.
     */
    public static RequestOptions sizeMultiplier(float multiplier) {
        return RequestOptions.sizeMultiplierOf(multiplier);
    }

    public static RequestOptions sizeMultiplierOf(float multiplier) {
        return RequestOptions.sizeMultiplierOf(multiplier);
    }

    /**
     * Chooses which versions of the image Glide keeps on disk.
     */
    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return RequestOptions.diskCacheStrategyOf(strategy);
    }

    public static RequestOptions avatarOptions() {
        return new RequestOptions().placeholder(R.mipmap.icon_mrtx).error(R.mipmap.icon_mrtx);
    }

    /**
     * Avatars of users who hide them: decoded at a tenth of the size and scaled up, so the face
     * shows only as a blur.
     */
    public static RequestOptions privacyAvatarOptions() {
        return avatarOptions().sizeMultiplier(0.1f);
    }

    public static RequestOptions defaultOptions() {
        return new RequestOptions().placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic);
    }

    public static RequestOptions defaults() {
        return defaultOptions();
    }

    /**
     * Fades the new drawable in over the placeholder; pass it to transition(), not apply().
     */
    public static DrawableTransitionOptions crossFade() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
