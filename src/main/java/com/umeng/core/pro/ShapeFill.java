/*
 * Immutable description of a shape fill for animation rendering: name, fill rule, color, opacity,
 * and start and end points, read through getters. toContent turns it into a ShapeFillContent tied
 * to the given drawable and layer.
 */
package com.umeng.core.pro;

import android.graphics.Path;

public class ShapeFill implements ContentModel {
  public final boolean hidden;
  /**
   * Android Path fill rule, such as WINDING or EVEN_ODD, which decides which regions of the path
   * count as inside.
   */
  public final Path.FillType fillType;
  public final String name;

  public final ShapeContent shapeContent;
  public final AnimatableColorValue color;
  public final AnimatableIntegerValue opacity;
  public final AnimatablePointValue startPoint;
  public final AnimatablePointValue endPoint;

  public ShapeFill(String name, ShapeContent shapeContent, Path.FillType fillType,
                   AnimatableColorValue color, AnimatableIntegerValue opacity, AnimatablePointValue startPoint, AnimatablePointValue endPoint,
                   AnimatableFloatValue width, AnimatableFloatValue offset, boolean hidden) {
    this.shapeContent = shapeContent;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.name = name;
    this.hidden = hidden;
  }

  public Path.FillType getFillType() {
    return fillType;
  }

  public ShapeContent getShapeContent() {
    return shapeContent;
  }

  public AnimatableColorValue getColor() {
    return color;
  }

  public AnimatableIntegerValue getOpacity() {
    return opacity;
  }

  public AnimatablePointValue getStartPoint() {
    return startPoint;
  }

  public AnimatablePointValue getEndPoint() {
    return endPoint;
  }

  public String getName() {
    return name;
  }

  public boolean isHidden() {
    return hidden;
  }

  /**
   * Creates a new ShapeFillContent on each call, passing this model itself along with the drawable
   * and layer.
   */
  @Override
  public Content toContent(LottieDrawable drawable, BaseLayer layer) {
    return new ShapeFillContent(drawable, layer, this);
  }
}
