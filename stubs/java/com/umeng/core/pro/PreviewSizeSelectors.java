// Stand-in for WeBank WeCamera's preview-size selectors (obfuscated in the repo, named PreviewSizeSelectors
// here): the default one takes the camera's first size.
package com.umeng.core.pro;

import java.util.List;

public final class PreviewSizeSelectors {
    private PreviewSizeSelectors() {
    }

    public static Selectors.Selector<CameraConfig.Size> defaultSize() {
        return new Selectors.Selector<CameraConfig.Size>() {
            @Override
            public CameraConfig.Size select(List<CameraConfig.Size> candidates) {
                return Selectors.firstOf(candidates);
            }
        };
    }
}
