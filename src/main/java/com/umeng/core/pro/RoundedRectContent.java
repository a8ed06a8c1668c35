/*
 * Builds a rectangle path with rounded corners for an animated Lottie layer, centred on an
 * animated position. The constructor creates position, size and corner-radius animations,
 * registers them with the layer and listens to each one. Any change to those values, or to a
 * simultaneous trim path picked up in setContents, calls invalidate, which marks the cached path
 * stale and asks the drawable to redraw. getPath rebuilds the outline lazily only when it is
 * stale, applies the collected trim paths, and caches the result until the next invalidation.
 */
package com.umeng.core.pro;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.List;

public class RoundedRectContent implements BaseKeyframeAnimation.AnimationListener, BoundsProvider, PathContent {
   public final String name;
   public final LottieDrawable drawable;
   public final BaseKeyframeAnimation<?, PointF> position;
   public final BaseKeyframeAnimation<?, PointF> size;
   public final BaseKeyframeAnimation<?, Float> cornerRadius;
   public final boolean hidden;
   public final Path path = new Path();
   public final RectF rect = new RectF();
   /**
    * Holds only the SIMULTANEOUSLY trim paths that come before this shape; getPath applies them to
    * the finished outline.
    */
   public TrimPathGroup trimPath = new TrimPathGroup();
   /**
    * False means path is out of date; getPath rebuilds it and sets this back to true.
    */
   public boolean pathValid;

   public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer layer, RectangleShape roundedRectangle) {
      this.name = roundedRectangle.getName();
      this.hidden = roundedRectangle.isHidden();
      this.drawable = lottieDrawable;
      this.position = roundedRectangle.getPosition().createAnimation();
      this.size = roundedRectangle.getSize().createAnimation();
      this.cornerRadius = roundedRectangle.getCornerRadius().createAnimation();
      layer.addAnimation(this.position);
      layer.addAnimation(this.size);
      layer.addAnimation(this.cornerRadius);
      this.position.addUpdateListener(this);
      this.size.addUpdateListener(this);
      this.cornerRadius.addUpdateListener(this);
   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
      KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
   }

   @Override
   public void onValueChanged() {
      this.invalidate();
   }

   @Override
   public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
      for (int i = 0; i < contentsBefore.size(); ++i) {
         Content content = contentsBefore.get(i);
         // Only contents listed before this shape are scanned. This content also listens to each
         // trim path it keeps, so a trim change invalidates the path.
         if (content instanceof TrimPathContent) {
            TrimPathContent trimPath = (TrimPathContent)content;
            if (trimPath.getType() == TrimPathShape.Type.SIMULTANEOUSLY) {
               this.trimPath.addTrimPath(trimPath);
               trimPath.addListener(this);
            }
         }
      }

   }

   public final void invalidate() {
      this.pathValid = false;
      this.drawable.invalidateSelf();
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public Path getPath() {
      if (this.pathValid) {
         return this.path;
      }
      this.path.reset();
      // A hidden shape yields an empty path that is still marked valid, so it draws nothing and is
      // not rebuilt until the next invalidation.
      if (this.hidden) {
         pathValid = true;
         return this.path;
      }
      PointF size = this.size.getValue();
      float halfWidth = size.x / 2f;
      float halfHeight = size.y / 2f;
      // The radius animation is read through a cast to FloatKeyframeAnimation, so it must be that
      // concrete class.
      float radius = cornerRadius == null ? 0f : ((FloatKeyframeAnimation) cornerRadius).getFloatValue();

      // The radius is clamped to half the shorter side so that opposite arcs never overlap. For a
      // 100x40 rectangle with radius 30, maxRadius is 20, and each short side becomes a full
      // semicircle.
      float maxRadius = Math.min(halfWidth, halfHeight);
      if (radius > maxRadius) {
         radius = maxRadius;
      }

      PointF pos = position.getValue();
      // Tracing starts on the right edge just below the top-right corner and runs clockwise with y
      // pointing down. It goes down the right edge, round the bottom-right arc from 0 to 90
      // degrees, along the bottom, and so on back round the top-right arc.
      path.moveTo(pos.x + halfWidth, pos.y - halfHeight + radius);
      path.lineTo(pos.x + halfWidth, pos.y + halfHeight - radius);
      // Each arc is drawn inside a 2r by 2r box in its corner, and arcTo with forceMoveTo false
      // joins it to the current point, keeping one contour. With radius 0 the arcs are skipped and
      // the lines meet at sharp corners.
      if (radius > 0) {
         rect.set(pos.x + halfWidth - 2 * radius, pos.y + halfHeight - 2 * radius, pos.x + halfWidth, pos.y + halfHeight);
         path.arcTo(rect, 0, 90, false);
      }
      path.lineTo(pos.x - halfWidth + radius, pos.y + halfHeight);
      if (radius > 0) {
         rect.set(pos.x - halfWidth, pos.y + halfHeight - 2 * radius, pos.x - halfWidth + 2 * radius, pos.y + halfHeight);
         path.arcTo(rect, 90, 90, false);
      }
      path.lineTo(pos.x - halfWidth, pos.y - halfHeight + radius);
      if (radius > 0) {
         rect.set(pos.x - halfWidth, pos.y - halfHeight, pos.x - halfWidth + 2 * radius, pos.y - halfHeight + 2 * radius);
         path.arcTo(rect, 180, 90, false);
      }
      path.lineTo(pos.x + halfWidth - radius, pos.y - halfHeight);
      if (radius > 0) {
         rect.set(pos.x + halfWidth - 2 * radius, pos.y - halfHeight, pos.x + halfWidth, pos.y - halfHeight + 2 * radius);
         path.arcTo(rect, 270, 90, false);
      }
      path.close();

      // Trimming runs on the full closed outline before the result is cached.
      trimPath.apply(path);
      pathValid = true;
      return this.path;
   }

   @Override
   public <T> void setValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
      // Property keys are compared by identity, and any other property is ignored.
      if (property == LottieProperty.SIZE) {
         size.setValueCallback((LottieValueCallback<PointF>) callback);
      } else if (property == LottieProperty.POSITION) {
         position.setValueCallback((LottieValueCallback<PointF>) callback);
      } else if (property == LottieProperty.CORNER_RADIUS) {
         cornerRadius.setValueCallback((LottieValueCallback<Float>) callback);
      }
   }
}
