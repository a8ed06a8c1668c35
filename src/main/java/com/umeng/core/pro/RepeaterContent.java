/*
 * Lottie repeater content: it draws the shape contents that come before it in its group several
 * times, each copy under a transform stepped by the copy index plus an offset. absorbContent must
 * run first, since it moves the earlier siblings out of the shared list into a private
 * ContentGroup that the drawing, bounds and path methods use. The copies, offset and transform
 * animations are registered on the layer, and each value change invalidates the drawable so the
 * next frame redraws.
 */
package com.umeng.core.pro;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements Content, KeyPathElement, ContentBuilder, BaseKeyframeAnimation.AnimationListener, BoundsProvider {
    /**
     * Null until absorbContent runs; setContents, getBounds, getPath and draw dereference it
     * without a check.
     */
    public ContentGroup contentGroup;
    public final BaseKeyframeAnimation<Float, Float> copies;
    public final boolean hidden;
    public final BaseLayer layer;
    public final LottieDrawable lottieDrawable;
    /**
     * Matrix and path are scratch objects reused on every call, so the Path returned by getPath is
     * overwritten by the next call.
     */
    public final Matrix matrix = new Matrix();
    public final BaseKeyframeAnimation<Float, Float> offset;
    public final Path path = new Path();
    public final String name;
    public final AnimatableTransform transform;

    public RepeaterContent(LottieDrawable lottieDrawable, BaseLayer layer, RepeaterModel repeaterModel) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        this.name = repeaterModel.getName();
        this.hidden = repeaterModel.isHidden();
        this.copies = repeaterModel.getCopies().createAnimation();
        // Registering each animation with the layer and adding this object as its listener routes
        // value changes to onValueChanged.
        layer.addAnimation(this.copies);
        this.copies.addUpdateListener(this);
        this.offset = repeaterModel.getOffset().createAnimation();
        layer.addAnimation(this.offset);
        this.offset.addUpdateListener(this);
        this.transform = repeaterModel.getTransform().createAnimation();
        this.transform.addAnimationsToLayer(layer);
        this.transform.setListener(this);
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ContentItem> contentsBefore, List<ContentItem> list) {
        this.contentGroup.setContents(contentsBefore, list);
    }

    @Override
    public void absorbContent(ListIterator<ContentItem> iterator) {
        // Runs once; later calls find a group already built and do nothing.
        if (this.contentGroup == null) {
            // Moves the cursor backwards until it sits just before this repeater, so only the
            // items before it are collected and removed.
            while (iterator.hasPrevious() && iterator.previous() != this) {
            }
            List<ContentItem> content = new ArrayList();
            while (iterator.hasPrevious()) {
                content.add(iterator.previous());
                iterator.remove();
            }
            // Items were collected from nearest to farthest, so reversing restores list order;
            // e.g. [a, b, repeater] collects b, a and keeps a, b.
            Collections.reverse(content);
            this.contentGroup = new ContentGroup(this.lottieDrawable, this.layer, "Repeater", this.hidden, content, null);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        this.contentGroup.getBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        Path groupPath = this.contentGroup.getPath();
        this.path.reset();
        float copies = ((Float) this.copies.getValue()).floatValue();
        float offset = ((Float) this.offset.getValue()).floatValue();
        // The copy count is truncated to an int; with 3.7 copies and offset 0.5, copies 2, 1 and 0
        // use transform values 2.5, 1.5 and 0.5, and a count below 1 adds nothing.
        for (int i = ((int) copies) - 1; i >= 0; i--) {
            this.matrix.set(this.transform.getMatrixForRepeater(((float) i) + offset));
            this.path.addPath(groupPath, this.matrix);
        }
        return this.path;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (!this.transform.applyValueCallback(property, callback)) {
            // Properties the transform does not accept are checked against COPIES and OFFSET; any
            // other property is ignored.
            if (property == LottieProperty.COPIES) {
                this.copies.setValueCallback((LottieValueCallback<Float>) callback);
            } else if (property == LottieProperty.OFFSET) {
                this.offset.setValueCallback((LottieValueCallback<Float>) callback);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies = ((Float) this.copies.getValue()).floatValue();
        float offset = ((Float) this.offset.getValue()).floatValue();
        // Opacities are treated as percentages, so dividing by 100 maps them to 0 to 1.
        float startOpacity = ((Float) this.transform.getStartOpacity().getValue()).floatValue() / 100.0f;
        float endOpacity = ((Float) this.transform.getEndOpacity().getValue()).floatValue() / 100.0f;
        for (int i = ((int) copies) - 1; i >= 0; i--) {
            // Each copy starts again from parentMatrix and then pre-concatenates its own repeater
            // transform, so transforms of earlier copies do not carry over.
            this.matrix.set(parentMatrix);
            this.matrix.preConcat(this.transform.getMatrixForRepeater(((float) i) + offset));
            // The fraction passed is the index over the unrounded copy count, e.g. copy 2 of 4
            // passes 0.5, and the result scales parentAlpha before truncation to int.
            int alpha = (int) (((float) parentAlpha) * Interpolator.lerp(startOpacity, endOpacity, ((float) i) / copies));
            this.contentGroup.draw(canvas, this.matrix, alpha);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        Interpolator.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
