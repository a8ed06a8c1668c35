// Stand-in for WeBank WeCamera's fallback flash-mode selector (obfuscated in the repo, named
// FallbackFlashModeSelector here): the camera's first flash mode.
package com.umeng.core.pro;

import java.util.List;

public class FallbackFlashModeSelector implements Selectors.Selector<String> {
    @Override
    public String select(List<String> candidates) {
        return Selectors.firstOf(candidates);
    }
}
