// Stand-in for WeBank WeCamera's fallback focus-mode selector (obfuscated in the repo, named
// FallbackFocusModeSelector here): the camera's first focus mode.
package com.umeng.core.pro;

import java.util.List;

public class FallbackFocusModeSelector implements Selectors.Selector<String> {
    @Override
    public String select(List<String> candidates) {
        return Selectors.firstOf(candidates);
    }
}
