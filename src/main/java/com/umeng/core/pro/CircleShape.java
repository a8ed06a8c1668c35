/*
 * Immutable rounded-rectangle outline used to cut highlight holes in the guide. draw() uses
 * whatever paint the caller passes, so the caller's transfer mode decides whether the shape fills
 * or clears.
 */
package com.umeng.core.pro;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The outline of a guide highlight: a rectangle with rounded corners (radiusX, radiusY in px),
 * its edge softened by blurRadius when that is above 0.
 */
public class CircleShape {
    public final int radiusX;
    public final int radiusY;
    public final int blurRadius;

    public CircleShape(int radiusX, int radiusY, int blurRadius) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.blurRadius = blurRadius;
    }

    public void draw(Canvas canvas, RectF rect, Paint paint) {
        // The mask filter is reset to null when blurRadius is 0, so a blur left on a shared paint
        // by an earlier shape never carries over to this one.
        paint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID) : null);
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);
    }
}
