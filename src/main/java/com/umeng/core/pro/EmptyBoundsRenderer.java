/*
 * A layer that draws nothing and always reports empty bounds, leaving everything else to
 * BaseLayer.
 */
package com.umeng.core.pro;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class EmptyBoundsRenderer extends BaseLayer {
    public EmptyBoundsRenderer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    }

    @Override
    public void computeBounds(RectF outBounds, Matrix parentMatrix,
                              boolean applyParents) {
        super.computeBounds(outBounds, parentMatrix, applyParents);
        // The base computation runs first, then its result is overwritten with an empty rectangle.
        outBounds.set(0, 0, 0, 0);
    }
}
