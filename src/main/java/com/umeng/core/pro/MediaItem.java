/*
 * The contract AudioController's items meet: a path to play, a duration and an identity
 * comparison.
 */
package com.umeng.core.pro;

/**
 * Something AudioController can play: a file path, its length in milliseconds, and a test for
 * being the same item as another.
 */
public interface MediaItem {
    String getPath();

    long getDuration();

    boolean isSameAs(MediaItem other);
}
