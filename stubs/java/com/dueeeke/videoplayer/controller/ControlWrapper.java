// Stand-in for DKPlayer 3.2.x (com.dueeeke.videoplayer): gives controller components the player's
// playback calls and the controller's show and lock toggles.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videocontroller.StandardVideoController;

public class ControlWrapper {
    private final MediaPlayerControl player;
    private final StandardVideoController controller;

    public ControlWrapper(MediaPlayerControl player, StandardVideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    public void start() {
        player.start();
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void replay(boolean resetPosition) {
        player.replay(resetPosition);
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void toggleShowState() {
        controller.toggleShowState();
    }

    public void toggleLockState() {
        controller.toggleLockState();
    }
}
