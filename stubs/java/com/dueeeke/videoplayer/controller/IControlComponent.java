// Stand-in for DKPlayer 3.2.x (com.dueeeke.videoplayer): a view that a controller shows over the
// video (play bar, error, completion) and keeps informed of state, progress and control visibility.
package com.dueeeke.videoplayer.controller;

import android.view.View;

/**
 * DKPlayer's interface also has onPlayerStateChanged and onLockStateChanged, and its
 * onVisibilityChanged takes an Animation too.
 */
public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onPlayStateChanged(int playState);

    /** The controller's controls were shown (true) or hidden. */
    default void onVisibilityChanged(boolean isVisible) {
    }

    /** Milliseconds. */
    default void setProgress(int duration, int position) {
    }
}
