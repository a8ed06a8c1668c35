// Stand-in for DKPlayer 3.2.x (com.dueeeke.videoplayer): the playback calls a controller makes on
// the player (VideoView implements them).
package com.dueeeke.videoplayer.controller;

/**
 * DKPlayer's interface also has full-screen, mute and speed calls.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long position);

    void replay(boolean resetPosition);
}
