/*
 * Plain configuration object for one highlighted spot, filled through its Builder. HighLightGuide
 * reads its fields when it lays out and draws.
 */
package com.umeng.core.pro;

import android.view.View;

/**
 * One spot of a HighLightGuide: the view to uncover (by id), its shape and padding, and the
 * overlay view placed beside it on the side gravity names.
 */
public class HighLight {

    /**
     * Side constants for gravity. The guide's layout treats any value other than LEFT, TOP or
     * RIGHT as BOTTOM.
     */
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;
    public static final int RIGHT = 4;

    public int targetId;
    public View overlay;
    /**
     * When null, the guide clears a plain rectangle instead of a rounded one.
     */
    public CircleShape shape;
    /**
     * Widens the cut-out on each side, in pixels; the all-zero default keeps the hole at the
     * target's exact bounds.
     */
    public Padding padding = new Padding(0, 0, 0, 0);
    public int gravity = BOTTOM;

    public static class Builder {
        /**
         * The builder fills and returns one instance, so calling build() twice returns the same
         * object, and later setter calls change it.
         */
        public final HighLight highLight = new HighLight();

        public Builder setTargetId(int targetId) {
            highLight.targetId = targetId;
            return this;
        }

        public Builder setOverlay(View overlay) {
            highLight.overlay = overlay;
            return this;
        }

        public Builder setShape(CircleShape shape) {
            highLight.shape = shape;
            return this;
        }

        public Builder setPadding(Padding padding) {
            highLight.padding = padding;
            return this;
        }

        public Builder setGravity(int gravity) {
            highLight.gravity = gravity;
            return this;
        }

        public HighLight build() {
            return highLight;
        }
    }
}
