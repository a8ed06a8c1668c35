/*
 * Wraps a Glide Bitmap resource so it can be handed out as a BitmapDrawable. Size, recycling and
 * initialization are all passed to the wrapped bitmap resource, so its accounting stays with the
 * bitmap, and only get builds a new object. create accepts a null bitmap resource, while the
 * constructor rejects nulls.
 */
package com.umeng.core.pro;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    public final Resource<Bitmap> bitmapResource;
    public final Resources resources;

    @Nullable
    public static Resource<BitmapDrawable> create(@NonNull Resources resources, @Nullable Resource<Bitmap> resource) {
        if (resource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, resource);
    }

    public BitmapDrawableResource(@NonNull Resources resources, @NonNull Resource<Bitmap> resource) {
        Preconditions.checkNotNull(resources);
        this.resources = resources;
        Preconditions.checkNotNull(resource);
        this.bitmapResource = resource;
    }

    @Override // com.umeng.core.pro.Resource
    @NonNull
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override // com.umeng.core.pro.Resource
    @NonNull
    public BitmapDrawable get() {
        // Each call builds a new BitmapDrawable over the same underlying Bitmap, so recycle must
        // not run while any of these drawables is still in use.
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override // com.umeng.core.pro.Resource
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override // com.umeng.core.pro.Resource
    public void recycle() {
        this.bitmapResource.recycle();
    }

    @Override // com.umeng.core.pro.Initializable
    public void initialize() {
        Resource<Bitmap> resource = this.bitmapResource;
        // Initialization is passed on only when the wrapped resource supports it; otherwise this
        // call does nothing.
        if (resource instanceof Initializable) {
            ((Initializable) resource).initialize();
        }
    }
}
