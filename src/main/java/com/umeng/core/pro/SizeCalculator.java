/*
 * Scales a size to a container while keeping its aspect ratio.
 */
package com.umeng.core.pro;

public class SizeCalculator {
    /**
     * Fills the container: first matches the width, then grows to the container height if the
     * first result is too short. For example, 200×100 into 100×100: scale 2 gives height 50 < 100,
     * so width becomes 100/(50/100) = 200, giving 200×100.
     */
    public static final UploadEvent cropSize(UploadEvent $this$cropSize, UploadEvent containerSize) {
        UploadEvent outSize;
        int w = containerSize.width;
        float scale = ((float) $this$cropSize.width) / ((float) w);
        int h = (int) (((float) $this$cropSize.height) / scale);
        int ch = containerSize.height;
        if (h >= ch) {
            outSize = new UploadEvent(w, h);
        } else {
            outSize = new UploadEvent((int) (((float) w) / (((float) h) / ((float) ch))), ch);
        }
        return outSize;
    }

    /**
     * Fits inside the container: matches the width unless the height would overflow, then matches
     * the height. For example, 200×100 into 100×100 gives 100×50. 100×400 gives height 400 > 100,
     * so the result is 25×100.
     */
    public static final UploadEvent fitSize(UploadEvent $this$fitSize, UploadEvent containerSize) {
        UploadEvent outSize;
        int w = containerSize.width;
        float scale = ((float) $this$fitSize.width) / ((float) w);
        int h = (int) (((float) $this$fitSize.height) / scale);
        int ch = containerSize.height;
        if (h <= ch) {
            outSize = new UploadEvent(w, h);
        } else {
            outSize = new UploadEvent((int) (((float) w) / (((float) h) / ((float) ch))), ch);
        }
        return outSize;
    }
}
