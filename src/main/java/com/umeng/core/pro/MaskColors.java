/*
 * Constant ARGB colours for media masks; the class cannot be instantiated.
 */
package com.umeng.core.pro;

/**
 * Colours of the mask laid over album media that is not shown yet: a burned photo, a paid
 * (red-envelope) item, and a burn-after-reading photo or video waiting for a press.
 */
public final class MaskColors {
    public static final int BURNED = 0xE6000000;
    public static final int PAID = 0x99000000;
    public static final int FIRE_PHOTO = 0xB3000000;
    /**
     * Has the same value as FIRE_PHOTO, so pending photos and videos get the same mask.
     */
    public static final int FIRE_VIDEO = 0xB3000000;

    private MaskColors() {
    }
}
