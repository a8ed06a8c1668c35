/*
 * Draws one bitmap layer of a Lottie animation. The bitmap is looked up from the drawable by the
 * layer model's key, sized by the device's dp scale, and drawn through a shared paint under the
 * parent matrix. Bounds and drawing each fetch the bitmap again, so a missing bitmap leaves the
 * bounds unchanged and draws nothing. A color filter callback registered through addValueCallback
 * supplies the paint's color filter on each draw.
 */
package com.umeng.core.pro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageLayer extends BaseLayer {
  public final Paint paint = new FilterPaint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
  public final Rect src = new Rect();
  public final Rect dst = new Rect();

  @Nullable
  public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public ImageLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
    super(lottieDrawable, layerModel);
  }

  @Nullable
  public final Bitmap loadBitmap() {
    String path = layerModel.getKey();
    return lottieDrawable.get(path);
  }

  @Override
  public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.computeBounds(outBounds, parentMatrix, applyParents);

    Bitmap bitmap = loadBitmap();
    if (bitmap == null) {
      return;
    }
    // Bitmap pixels are scaled by dpScale: a 100x50 bitmap at a scale of 2 gives 200x100 bounds
    // before the bounds matrix maps them.
    float bitmapWidth = bitmap.getWidth() * Utils.dpScale();
    float bitmapHeight = bitmap.getHeight() * Utils.dpScale();
    outBounds.set(0, 0, bitmapWidth, bitmapHeight);
    boundsMatrix.mapRect(outBounds);
  }

  @Override
  public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    Bitmap bitmap = loadBitmap();
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }
    float dpScale = Utils.dpScale();

    paint.setAlpha(parentAlpha);
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    // Saving before concatenating keeps the parent matrix from affecting later drawing on the same
    // canvas.
    canvas.save();
    canvas.concat(parentMatrix);
    src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

    dst.set(0, 0, (int) (bitmap.getWidth() * dpScale),
        (int) (bitmap.getHeight() * dpScale));

    canvas.drawBitmap(bitmap, src, dst, paint);
    canvas.restore();
  }

  @Override
  public <T> void addValueCallback(
      T property, @Nullable LottieValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // Only the color filter property is handled here; a null callback drops the filter animation,
    // so later draws stop setting a filter.
    if (property == LottieProperty.COLOR_FILTER) {
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ColorFilterValueCallback<>((LottieValueCallback<ColorFilter>) callback);
      }
    }
  }
}
