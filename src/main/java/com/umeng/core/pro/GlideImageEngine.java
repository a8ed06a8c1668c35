/*
 * Loads images for the picture-selection library's ImageEngine callbacks through ImageLoader
 * request builders, shared as one lazily created instance from getInstance. Every load first
 * returns without doing anything when the context is an Activity for which
 * NimHelper.isActivityDestroyed returns true. Folder thumbnails become rounded bitmaps, grid cells
 * get fixed-size cropped drawables with a cross-fade, and plain loads only cross-fade. The two
 * preview loads decode a bitmap and, by MediaUtils.isLongImg, show it either in the
 * SubsamplingScaleImageView with zooming enabled or in the ordinary ImageView, hiding the other.
 * One of them also reports the start and end of loading to an optional callback.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideImageEngine implements ImageEngine {
    /**
     * Holds the shared engine; it stays null until getInstance first runs and nothing here resets
     * it.
     */
    public static GlideImageEngine instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check, made under the class lock, stops two threads that both saw null from each
     * creating one.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    @Override // com.luck.picture.lib.engine.ImageEngine
    public void loadAsGifImage(@NonNull Context context, @NonNull String str, @NonNull ImageView imageView) {
        // Returning here drops the request entirely, so the ImageView keeps whatever it showed
        // before; a context that is not an Activity, such as the application context, is always
        // loaded.
        if ((context instanceof Activity) && NimHelper.isActivityDestroyed((Activity) context)) {
            return;
        }
        // The builder is typed to GifDrawable, so this request delivers a GifDrawable to the view
        // instead of a plain drawable or bitmap.
        ImageRequestBuilder<GifDrawable> gifRequest = ImageLoader.with(context).asGif();
        gifRequest.load(str);
        gifRequest.into(imageView);
    }

    @Override // com.luck.picture.lib.engine.ImageEngine
    public void loadFolderImage(@NonNull Context context, @NonNull String str, @NonNull ImageView imageView) {
        if ((context instanceof Activity) && NimHelper.isActivityDestroyed((Activity) context)) {
            return;
        }
        ImageRequestBuilder<Bitmap> bitmapRequest = ImageLoader.with(context).asBitmap();
        bitmapRequest.load(str);
        // The thumbnail is requested at 180 by 180, center-cropped, with sizeMultiplier 0.5
        // applied, and shows the placeholder until it arrives; the custom target replaces the
        // default bitmap handling so the result can be wrapped before display.
        bitmapRequest.override(180, 180).centerCrop().sizeMultiplier(0.5f).apply(new RequestOptionsUtils().placeholder(com.jalranor.yinyin.R.drawable.picture_image_placeholder)).intoTarget(new BitmapImageViewTarget(imageView) {
            @Override
            public void setResource(Bitmap bitmap) {
                // Wrapping the bitmap in a RoundedBitmapDrawable with an 8-pixel corner radius
                // rounds the thumbnail's corners; setting the bitmap directly would leave them
                // square.
                RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                create.setCornerRadius(8.0f);
                imageView.setImageDrawable(create);
            }
        });
    }

    @Override // com.luck.picture.lib.engine.ImageEngine
    public void loadGridImage(@NonNull Context context, @NonNull String str, @NonNull ImageView imageView) {
        if ((context instanceof Activity) && NimHelper.isActivityDestroyed((Activity) context)) {
            return;
        }
        // With cross-fade enabled on the factory, the placeholder fades out while the loaded image
        // fades in, instead of staying drawn underneath it.
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory build = builder.build();
        // Grid cells use a fixed 200 by 200 center-cropped request with the same placeholder as
        // folder images, so each cell is filled whatever the source's aspect ratio.
        ImageRequestBuilder<Drawable> request = ImageLoader.with(context).load(str).override(200, 200).centerCrop().apply(new RequestOptionsUtils().placeholder(com.jalranor.yinyin.R.drawable.picture_image_placeholder));
        request.transition(DrawableTransitionOptions.withCrossFade(build));
        request.into(imageView);
    }

    @Override // com.luck.picture.lib.engine.ImageEngine
    public void loadImage(@NonNull Context context, @NonNull String str, @NonNull ImageView imageView) {
        if ((context instanceof Activity) && NimHelper.isActivityDestroyed((Activity) context)) {
            return;
        }
        // Same cross-fade as loadGridImage, but with no size override, crop or placeholder, so
        // only the transition is customised.
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory build = builder.build();
        ImageRequestBuilder<Drawable> request = ImageLoader.with(context).load(str);
        request.transition(DrawableTransitionOptions.withCrossFade(build));
        request.into(imageView);
    }

    /**
     * Preview load that also drives an optional loading indicator: onShowLoading when the load
     * starts, onHideLoading when a resource arrives or the load fails. Each use of the callback is
     * null-checked, so passing null just turns the indicator off.
     */
    @Override // com.luck.picture.lib.engine.ImageEngine
    public void loadImage(@NonNull final Context context, @NonNull String str, @NonNull final ImageView imageView, final SubsamplingScaleImageView subsamplingScaleImageView, final OnImageCompleteCallback onImageCompleteCallback) {
        if ((context instanceof Activity) && NimHelper.isActivityDestroyed((Activity) context)) {
            return;
        }
        ImageRequestBuilder<Bitmap> bitmapRequest = ImageLoader.with(context).asBitmap();
        bitmapRequest.load(str);
        // A custom ImageViewTarget is used instead of into(imageView) because the bitmap must go
        // to one of two views, not always to the ImageView.
        bitmapRequest.intoTarget(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void setResource(@Nullable Bitmap bitmap) {
                OnImageCompleteCallback onImageCompleteCallback2 = onImageCompleteCallback;
                if (onImageCompleteCallback2 != null) {
                    // Hiding comes before the null check, so even a null resource ends the loading
                    // indicator.
                    onImageCompleteCallback2.onHideLoading();
                }
                if (bitmap != null) {
                    // The long-image decision depends only on the decoded bitmap's width and
                    // height.
                    boolean isLongImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                    // The two views get opposite visibilities, 0 being VISIBLE and 8 GONE: when
                    // isLongImg is true the subsampling view shows and the ImageView is gone,
                    // otherwise the reverse.
                    subsamplingScaleImageView.setVisibility(isLongImg ? 0 : 8);
                    int i = 8;
                    ImageView imageView2 = imageView;
                    if (!isLongImg) {
                        i = 0;
                    }
                    imageView2.setVisibility(i);
                    if (isLongImg) {
                        // Long images get quick-scale, zoom and pan plus a 100 ms double-tap zoom,
                        // so the user can zoom into the bitmap and move around it.
                        subsamplingScaleImageView.setQuickScaleEnabled(true);
                        subsamplingScaleImageView.setZoomEnabled(true);
                        subsamplingScaleImageView.setPanEnabled(true);
                        subsamplingScaleImageView.setDoubleTapZoomDuration(100);
                        subsamplingScaleImageView.setMinimumScaleType(2);
                        subsamplingScaleImageView.setDoubleTapZoomDpi(2);
                        // The image is set together with an explicit starting ImageViewState built
                        // from zero values, instead of leaving the view's initial state to the
                        // view.
                        subsamplingScaleImageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0.0f, new PointF(0.0f, 0.0f), 0));
                        // Returning here keeps the bitmap out of the hidden ImageView.
                        return;
                    }
                    imageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadStarted(@Nullable Drawable drawable) {
                // The superclass runs first, so Glide's own start handling, such as showing the
                // placeholder, happens before the indicator is shown.
                super.onLoadStarted(drawable);
                OnImageCompleteCallback onImageCompleteCallback2 = onImageCompleteCallback;
                if (onImageCompleteCallback2 != null) {
                    onImageCompleteCallback2.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                // A failed load ends the indicator but changes neither view's visibility, since no
                // bitmap reached setResource.
                super.onLoadFailed(drawable);
                OnImageCompleteCallback onImageCompleteCallback2 = onImageCompleteCallback;
                if (onImageCompleteCallback2 != null) {
                    onImageCompleteCallback2.onHideLoading();
                }
            }
        });
    }

    /**
     * Same routing as the callback variant, but without a loading indicator; a null resource
     * changes nothing.
     */
    @Override // com.luck.picture.lib.engine.ImageEngine
    public void loadImage(@NonNull Context context, @NonNull String str, @NonNull final ImageView imageView, final SubsamplingScaleImageView subsamplingScaleImageView) {
        if ((context instanceof Activity) && NimHelper.isActivityDestroyed((Activity) context)) {
            return;
        }
        ImageRequestBuilder<Bitmap> bitmapRequest = ImageLoader.with(context).asBitmap();
        bitmapRequest.load(str);
        bitmapRequest.intoTarget(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void setResource(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    boolean isLongImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                    subsamplingScaleImageView.setVisibility(isLongImg ? 0 : 8);
                    int i = 8;
                    ImageView imageView2 = imageView;
                    if (!isLongImg) {
                        i = 0;
                    }
                    imageView2.setVisibility(i);
                    if (isLongImg) {
                        subsamplingScaleImageView.setQuickScaleEnabled(true);
                        subsamplingScaleImageView.setZoomEnabled(true);
                        subsamplingScaleImageView.setPanEnabled(true);
                        subsamplingScaleImageView.setDoubleTapZoomDuration(100);
                        subsamplingScaleImageView.setMinimumScaleType(2);
                        subsamplingScaleImageView.setDoubleTapZoomDpi(2);
                        subsamplingScaleImageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0.0f, new PointF(0.0f, 0.0f), 0));
                        return;
                    }
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
