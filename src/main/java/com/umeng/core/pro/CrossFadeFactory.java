/*
 * Supplies Glide transitions for drawables: images served from the memory cache appear with no
 * transition, and every other load shares one cross-fade transition built from the stored duration
 * and flag. The nested Builder collects the two settings and creates the factory.
 */
package com.umeng.core.pro;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import android.graphics.drawable.Drawable;

public class CrossFadeFactory implements TransitionFactory<Drawable> {

    public final int durationMs;
    public final boolean crossFadeEnabled;

    public DrawableCrossFadeTransition fetcher;

    public CrossFadeFactory(int durationMs, boolean crossFadeEnabled) {
        this.durationMs = durationMs;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits skip the fade so cached images show at once. Any other data source,
        // first resource or not, gets the shared cross-fade.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.<Drawable>get() : getOrCreateFetcher();
    }

    public final Transition<Drawable> getOrCreateFetcher() {
        // Built on first use and then reused, so every later non-cache load returns the same
        // transition instance.
        if (fetcher == null) {
            fetcher = new DrawableCrossFadeTransition(durationMs, crossFadeEnabled);
        }
        return fetcher;
    }

    public static class Builder {
        public final int durationMs;
        public boolean crossFadeEnabled;

        public Builder() {
            // With no argument the duration is 300 ms, and cross-fade stays false unless
            // setCrossFadeEnabled is called.
            this(300);
        }

        public Builder(int durationMs) {
            this.durationMs = durationMs;
        }

        public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
            crossFadeEnabled = isCrossFadeEnabled;
            return this;
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(durationMs, crossFadeEnabled);
        }
    }
}
