/*
 * Immutable four-side insets: the fields are final, so changing a highlight's margin means
 * building a new Padding.
 */
package com.umeng.core.pro;

/**
 * How far a guide highlight reaches beyond its target on each side, in px (negative shrinks it).
 */
public class Padding {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
