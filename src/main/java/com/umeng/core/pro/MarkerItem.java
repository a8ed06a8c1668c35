/*
 * Holds the display state for one map marker image: an image descriptor, its width-to-height
 * ratio, anchor, offset, scale, rotation, alpha and visibility, plus a list position and a
 * reference count. Each instance gets a random title when it is built. Everything else is plain
 * fields read and written through getters and setters.
 */
package com.umeng.core.pro;

import com.amap.api.maps.model.BitmapDescriptor;

public class MarkerItem {
    public String title;
    public float aspectRatio = 1;
    public float anchorY = 0.0F;
    public float anchorX = 0.0F;
    public float scaleX = 1.0F;
    public BitmapDescriptor descriptor;
    public float alpha = 1.0F;
    /**
     * Reference count changed only by retain and release. Nothing in this class acts when the
     * count reaches zero or goes below it.
     */
    public int refCount = 0;
    public int index;
    public boolean visible = false;
    public float rotation = 0.0F;
    public float offsetX = 0.0F;
    public float offsetY = 0.0F;
    public float scaleY = 0.0F;

    public void retain() {
        ++this.refCount;
    }

    public MarkerItem(BitmapDescriptor bitmapDescriptor, int index) {
        this.descriptor = bitmapDescriptor;
        this.index = index;
        // Each item gets a fresh random title, unrelated to the descriptor or the index.
        this.title = RandomCodeGenerator.generate();
        if(bitmapDescriptor!=null){
            // Multiplying by 1.0 forces floating-point division, so a 200x100 bitmap gives 2.0
            // rather than 2. Without a descriptor the ratio keeps its default of 1.
            this.aspectRatio = (float) (bitmapDescriptor.getWidth()*1.0/bitmapDescriptor.getHeight());
        }
    }

    public int getIndex() {
        return index;
    }


    public String getTitle() {
        return title;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }


    public void setOffsetX(float px) {
        this.offsetX = px;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetY(float px) {
        this.offsetY = px;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public float getAnchorX() {
        return anchorX;
    }


    /**
     * Stores the value as given in the rotation field; no adding to a previous value happens here.
     */
    public void setRotationDelta(float rotation) {
        this.rotation = rotation;
    }

    public float getRotationDelta() {
        return rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }


    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getScaleY() {
        return scaleY;
    }

    public BitmapDescriptor getDescriptor() {
        return descriptor;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void release() {
        --this.refCount;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getRefCount() {
        return this.refCount;
    }
}
