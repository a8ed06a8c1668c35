// Stand-in for WeBank WeCamera's preferred focus-mode selector (obfuscated in the repo, named
// PreferredFocusModeSelector here): continuous video focus when the camera has it.
package com.umeng.core.pro;

import android.hardware.Camera;

import java.util.List;

public class PreferredFocusModeSelector implements Selectors.Selector<String> {
    @Override
    public String select(List<String> candidates) {
        return candidates != null && candidates.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO : null;
    }
}
