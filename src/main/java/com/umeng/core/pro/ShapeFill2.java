/*
 * Immutable description of a shape fill: fill rule, optional color and opacity, enabled flag, name
 * and anti-alias flag, all fixed in the constructor. toContent turns it into a FillContent bound
 * to the given drawable and layer, passing this model along for the fill's settings.
 */
package com.umeng.core.pro;

import android.graphics.Path;

import androidx.annotation.Nullable;

/**
 * Model封装类
 */
public class ShapeFill2 implements ContentModel {

    public final Path.FillType fillType;
    /**
     * Color and opacity may be null, so callers of getColor and getOpacity must check before use.
     */
    @Nullable
    public final ColumnConfig color;
    public final boolean fillEnabled;
    @Nullable
    public final OpacityValue opacity;
    public final String name;
    public final boolean antiAlias;

    public ShapeFill2(
            String name, boolean fillEnabled, Path.FillType fillType, @Nullable ColumnConfig color,
            @Nullable OpacityValue opacity, boolean antiAlias) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.antiAlias = antiAlias;
    }


    public Path.FillType getFillType() {
        return fillType;
    }

    @Override
    public ContentItem toContent(LottieDrawable drawable, BaseLayer baseLayer) {
        return new FillContent(drawable, baseLayer, this);
    }

    @Nullable
    public ColumnConfig getColor() {
        return color;
    }

    @Nullable
    public OpacityValue getOpacity() {
        return opacity;
    }

    public String getName() {
        return name;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    @Override
    public String toString() {
        // The output leaves color blank and reports only the enabled flag.
        return "ShapeFill{" + "color=,"
                + " fillEnabled=" + fillEnabled
                + '}';
    }
}
