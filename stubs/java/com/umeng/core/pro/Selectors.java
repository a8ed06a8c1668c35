// Stand-in for WeBank WeCamera's selector helpers (obfuscated in the repo, named Selectors here): a selector
// picks one of the values a camera supports.
package com.umeng.core.pro;

import java.util.List;

public final class Selectors {
    private Selectors() {
    }

    public interface Selector<T> {
        /** The chosen value, or null when none fits. */
        T select(List<T> candidates);
    }

    /** The first selector's pick, or the second's when the first picks nothing. */
    public static <T> Selector<T> firstAvailable(final Selector<T> first, final Selector<T> second) {
        return new Selector<T>() {
            @Override
            public T select(List<T> candidates) {
                T value = first.select(candidates);
                return value != null ? value : second.select(candidates);
            }
        };
    }

    static <T> T firstOf(List<T> candidates) {
        return candidates == null || candidates.isEmpty() ? null : candidates.get(0);
    }
}
