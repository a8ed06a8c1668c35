// Stand-in for WeBank WeCamera's screen-fitting preview-size selector (obfuscated in the repo, named
// ScreenPreviewSizeSelector here): the size whose shape is closest to the screen's.
package com.umeng.core.pro;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.util.List;

public class ScreenPreviewSizeSelector implements Selectors.Selector<CameraConfig.Size> {
    private final Activity activity;

    public ScreenPreviewSizeSelector(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CameraConfig.Size select(List<CameraConfig.Size> candidates) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Camera sizes are landscape, so the screen's long side is compared with the width.
        float screen = (float) Math.max(metrics.widthPixels, metrics.heightPixels) / Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));
        CameraConfig.Size best = null;
        for (CameraConfig.Size size : candidates) {
            float diff = Math.abs((float) size.width / size.height - screen);
            if (best == null || diff < Math.abs((float) best.width / best.height - screen)) {
                best = size;
            }
        }
        return best;
    }
}
