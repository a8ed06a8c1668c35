/*
 * Holds a shape as a start point, a closed flag and a list of BezierVertex curves, and can turn
 * itself into a blend of two other shapes. interpolate resizes its own curve list to the smaller
 * of the two inputs' counts, reusing the existing vertex objects. It then sets the start point and
 * each vertex's in, vertex and out points with InterpolationUtils.lerp at the given percentage.
 */
package com.umeng.core.pro;

import android.graphics.PointF;

import androidx.annotation.FloatRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a shape.
 */
public class ShapeData {

  /**
   * Final but mutable; getCurves hands out this same list, so changes made by callers alter the
   * shape.
   */
  public final List<BezierVertex> curves;
  public PointF initialPoint;
  public boolean closed;

  public ShapeData(PointF initialPoint, boolean closed, List<BezierVertex> curves) {
    this.initialPoint = initialPoint;
    this.closed = closed;
    // Copied, so later changes to the caller's list do not affect this shape, though the vertex
    // objects themselves are shared.
    this.curves = new ArrayList<>(curves);
  }

  public ShapeData() {
    // initialPoint stays null until setInitialPoint or interpolate creates it.
    curves = new ArrayList<>();
  }

  public void interpolate(ShapeData shapeData1, ShapeData shapeData2, @FloatRange(from = 0.0, to = 1.0) float percentage) {
    if (initialPoint == null) {
      initialPoint = new PointF();
    }
    // The blend is closed if either input is closed.
    closed = shapeData1.isClosed() || shapeData2.isClosed();

    if (shapeData1.getCurves().size() != shapeData2.getCurves().size()) {
      LogUtils.warn("Curves must have the same number of control points. Shape 1: "
          + shapeData1.getCurves().size() + "\tShape 2: " + shapeData2.getCurves().size());
    }
    // For example, inputs with 4 and 3 curves log a warning and blend only 3, and this list is
    // grown or trimmed to exactly 3.
    int points = Math.min(shapeData1.getCurves().size(), shapeData2.getCurves().size());
    if (curves.size() < points) {
      for (int i = curves.size(); i < points; i++) {
        curves.add(new BezierVertex());
      }
    } else if (curves.size() > points) {
      for (int i = curves.size() - 1; i >= points; i--) {
        curves.remove(curves.size() - 1);
      }
    }
    // Both inputs must have an initial point; a null one makes the field access below throw
    // NullPointerException.
    PointF initialPoint1 = shapeData1.getInitialPoint();
    PointF initialPoint2 = shapeData2.getInitialPoint();
    setInitialPoint(InterpolationUtils.lerp(initialPoint1.x, initialPoint2.x, percentage),
        InterpolationUtils.lerp(initialPoint1.y, initialPoint2.y, percentage));

    for (int i = curves.size() - 1; i >= 0; i--) {
      BezierVertex curve1 = shapeData1.getCurves().get(i);
      BezierVertex curve2 = shapeData2.getCurves().get(i);

      PointF point1 = curve1.getInPoint();
      PointF point2 = curve1.getVertex();
      PointF point3 = curve1.getOutPoint();

      PointF point4 = curve2.getInPoint();
      PointF point5 = curve2.getVertex();
      PointF point6 = curve2.getOutPoint();

      curves.get(i).setInPoint(InterpolationUtils.lerp(point1.x, point4.x, percentage),
          InterpolationUtils.lerp(point1.y, point4.y, percentage));
      curves.get(i).setVertex(InterpolationUtils.lerp(point2.x, point5.x, percentage),
          InterpolationUtils.lerp(point2.y, point5.y, percentage));
      curves.get(i).setOutPoint(InterpolationUtils.lerp(point3.x, point6.x, percentage),
          InterpolationUtils.lerp(point3.y, point6.y, percentage));
    }
  }

  public List<BezierVertex> getCurves() {
    return curves;
  }

  public PointF getInitialPoint() {
    return initialPoint;
  }

  public final void setInitialPoint(float x, float y) {
    if (initialPoint == null) {
      initialPoint = new PointF();
    }
    initialPoint.set(x, y);
  }

  public boolean isClosed() {
    return closed;
  }

  @Override public String toString() {
    return "ShapeData{" +
        "numCurves=" + curves.size() +
        "closed=" + closed +
        "}";
  }
}
