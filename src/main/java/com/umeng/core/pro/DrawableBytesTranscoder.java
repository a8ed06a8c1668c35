/*
 * Turns a decoded Drawable resource into encoded bytes by handing it to one of two injected
 * transcoders. Bitmap-backed drawables are wrapped as a pooled bitmap resource for the bitmap
 * transcoder. GIF drawables go to the GIF transcoder by a type cast alone. Every other drawable
 * yields null.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
   public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
   public final BitmapPool bitmapPool;
   public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

   public DrawableBytesTranscoder(@NonNull BitmapPool bitmapPool, @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
      this.bitmapPool = bitmapPool;
      this.bitmapTranscoder = bitmapTranscoder;
      this.gifTranscoder = gifTranscoder;
   }

   @Override
   @Nullable
   public Resource<byte[]> transcode(@NonNull Resource<Drawable> resource, @NonNull Options options) {
      Drawable drawable = resource.get();
      if (drawable instanceof BitmapDrawable) {
         // Wrapping with the pool gives the bitmap transcoder a standard recyclable bitmap
         // resource whose bitmap goes back to the pool on recycle.
         Resource bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool);
         return this.bitmapTranscoder.transcode(bitmapResource, options);
      } else if (drawable instanceof GifDrawable) {
         ResourceTranscoder<GifDrawable, byte[]> transcoder = this.gifTranscoder;
         asGifResource(resource);
         // The same resource object is cast, not rewrapped, so the GIF transcoder reads the
         // original drawable.
         return transcoder.transcode((Resource<GifDrawable>) (Resource) resource, options);
      } else {
         // Null means this drawable type has no byte encoding here, and callers must handle a null
         // result.
         return null;
      }
   }

   @NonNull
   public static Resource<GifDrawable> asGifResource(@NonNull Resource<Drawable> resource) {
      return (Resource<GifDrawable>) (Resource) resource;
   }
}
