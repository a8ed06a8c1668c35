// Stand-in for WeBank WeCamera's preferred flash-mode selector (obfuscated in the repo, named
// PreferredFlashModeSelector here): flash off when the camera has it.
package com.umeng.core.pro;

import android.hardware.Camera;

import java.util.List;

public class PreferredFlashModeSelector implements Selectors.Selector<String> {
    @Override
    public String select(List<String> candidates) {
        return candidates != null && candidates.contains(Camera.Parameters.FLASH_MODE_OFF) ? Camera.Parameters.FLASH_MODE_OFF : null;
    }
}
