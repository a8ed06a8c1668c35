/*
 * A singleton that registers itself as the shared player's listener and keeps two flags. playing
 * is set by onStarted and cleared by pause, stop and reset, while stopping is raised only for the
 * length of stop(). onStopped reads both flags to tell a finished clip from a requested stop, so
 * the one AudioPlayCallback sees start, progress, stop, completion and errors.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.audio.exception.AppException;

/**
 * Plays one voice clip at a time through the shared AudioPlayer and turns its reports into the
 * listener's: a stop asked for here is onPlayStopped, a stop that comes by itself while playing is the
 * end of the clip, onPlayCompleted.
 */
public class AudioManager implements PlayerListener {
    public static AudioManager instance;
    public final AudioPlayer player = AudioPlayer.getInstance();
    public AudioPlayCallback listener;
    public boolean playing;
    public boolean stopping;

    /**
     * Lazily creates the single instance, and synchronized keeps two threads from each building
     * one.
     */
    public static synchronized AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    public void addListener(AudioPlayCallback listener) {
        this.listener = listener;
        player.setListener(this);
    }

    /** The same path keeps the prepared player and its position. */
    public void setSource(String path) {
        player.setListener(this);
        player.setDataSource(path);
    }

    /** Pauses while playing, otherwise starts or resumes. */
    public void togglePlayback() {
        player.play();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void stop() {
        // stopping is true only while player.stop() runs. An onStopped reported synchronously
        // inside that call therefore counts as a stop, not a completion.
        stopping = true;
        player.stop();
        stopping = false;
    }

    /** Stops and drops the clip and the listener. */
    public void reset() {
        stop();
        player.release();
        // With listener cleared, no further callbacks are forwarded until addListener sets a new
        // one.
        listener = null;
        playing = false;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStarted() {
        playing = true;
        if (listener != null) listener.onPlayStarted();
    }

    @Override
    public void onPaused() {
        playing = false;
        if (listener != null) listener.onPlayStopped();
    }

    @Override
    public void onStopped() {
        // AudioPlayer reports a finished clip twice; only the first, still playing, counts.
        boolean completed = playing && !stopping;
        playing = false;
        if (listener == null) return;
        if (completed) {
            listener.onPlayCompleted();
        } else if (stopping) {
            listener.onPlayStopped();
        }
    }

    @Override
    public void onProgress(long progress) {
        if (listener != null) listener.onPlayProgress(progress);
    }

    @Override
    public void onError(AppException e) {
        if (listener != null) listener.onError(e);
    }
}
