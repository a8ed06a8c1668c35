/*
 * Drives one MediaPlayer at a time. play stops and releases any earlier player, then prepares the
 * new source asynchronously and starts it from the prepared callback. stop clears the field before
 * stopping, so later calls never reach a released player.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * One MediaPlayer for one voice view: play(url) streams the voice and reports its end (or a
 * playback error, which MediaPlayer reports as an end) to the listener; stop() ends and releases it.
 */
public class VoicePlayer {

    public MediaPlayer mediaPlayer;

    public void play(Context context, String url, MediaPlayer.OnCompletionListener listener) {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(listener);
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad url is only logged. The listener is not called, and the unprepared player
            // stays in the field until the next play or stop.
            AppLogger.error("VoicePlayer", "play: " + e.getMessage());
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }
}
