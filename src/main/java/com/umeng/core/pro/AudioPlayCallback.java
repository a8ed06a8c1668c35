/*
 * Listener for audio playback events. Every method has an empty default body, so an implementer
 * overrides only the reports it needs and ignores the rest.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.audio.exception.AppException;

/**
 * What AudioManager tells its listener; a screen overrides the reports it shows. Progress is the
 * position in milliseconds; onPlayStopped follows a pause or stop, onPlayCompleted the end of the clip.
 */
public interface AudioPlayCallback {
    default void onPlayStarted() {
    }

    default void onPlayProgress(long progress) {
    }

    default void onPlayStopped() {
    }

    default void onPlayCompleted() {
    }

    default void onError(AppException exception) {
    }
}
