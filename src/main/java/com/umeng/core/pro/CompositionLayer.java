/*
 * Wraps a layer's contents in an inner LayerContainer named "__container". It forwards drawing,
 * key-path resolution and bounds to that container, so the composition layer acts as one layer
 * holding a group.
 */
package com.umeng.core.pro;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class CompositionLayer extends BaseLayer {
    public final LayerContainer container;

    @Override
    public void draw(@NonNull Canvas canvas, Matrix matrix, int i) {
        this.container.draw(canvas, matrix, i);
    }

    @Override
    public void resolveChildKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        this.container.resolveChildKeyPath(keyPath, i, list, keyPath2);
    }

    public CompositionLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        LayerData layerData = new LayerData("__container", layerModel.getContents(), false);
        this.container = new LayerContainer(lottieDrawable, this, layerData);
        this.container.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean z) {
        super.getBounds(rectF, matrix, z);
        // The base layer's bounds are taken first; the container is then measured with this
        // layer's transformMatrix rather than the incoming matrix.
        this.container.getBounds(rectF, this.transformMatrix, z);
    }
}
