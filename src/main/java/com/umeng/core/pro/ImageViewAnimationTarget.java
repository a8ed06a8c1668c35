/*
 * Glide view target that puts a loaded resource into an ImageView and, when the resource is
 * Animatable, keeps a reference to it and starts it. Placeholder, error and cleared drawables are
 * shown directly, each after the previous resource is cleared. The Glide lifecycle callbacks
 * onStart and onStop resume and pause whatever animation is currently held.
 */
package com.umeng.core.pro;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ImageViewAnimationTarget<Z> extends ViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {
    @Nullable
    public Animatable animatable;

    public ImageViewAnimationTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // With no transition, or when the transition declines, the resource is set directly;
        // otherwise the transition has already put it on screen, so only the animation is started.
        if (transition == null||! transition.transition(resource, this)) {
            updateResource(resource);
        }else{
            animateResource(resource);
        }
    }

    /**
     * Passing null calls setResource(null) and resets animatable to null without stopping it.
     */
    public final void updateResource(@Nullable Z resource) {
        setResource(resource);
        animateResource(resource);
    }

    public final void animateResource(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public abstract void setResource(@Nullable Z resource);

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // The old resource is cleared before the placeholder is drawn, so the placeholder is what
        // remains on screen.
        updateResource(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // The animation is stopped here because updateResource(null) only drops the reference.
        if (animatable != null) {
            animatable.stop();
        }
        updateResource(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable cleared) {
        super.onLoadCleared(cleared);
        updateResource(null);
        setDrawable(cleared);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Nullable
    @Override
    public Drawable getCurrentDrawable() {
        return this.view.getDrawable();
    }
}
