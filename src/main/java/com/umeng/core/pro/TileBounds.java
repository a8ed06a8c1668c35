/*
 * Mutable rectangle of four int edges with public fields and getters; the no-argument constructor
 * leaves all four at zero, and no ordering between edges is checked.
 */
package com.umeng.core.pro;

public class TileBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public TileBounds(){

    }
    public TileBounds(int left, int top, int right, int bottom){
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }
}
