// Stand-in for NetEase NIM's AudioPlayer, over android.media.MediaPlayer; reports progress every 500 ms.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class AudioPlayer {
    public String path;
    public OnPlayListener listener;
    public MediaPlayer player;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            if (listener != null) listener.onPlaying(player.getCurrentPosition());
            handler.postDelayed(this, 500);
        }
    };

    public AudioPlayer(Context context) {
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public OnPlayListener getOnPlayListener() {
        return listener;
    }

    public void start(int audioStreamType) {
        release();
        player = new MediaPlayer();
        player.setAudioStreamType(audioStreamType);
        player.setOnPreparedListener(mp -> {
            if (listener != null) listener.onPrepared();
            mp.start();
            handler.post(tick);
        });
        player.setOnCompletionListener(mp -> {
            release();
            if (listener != null) listener.onCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            if (listener != null) listener.onError("MediaPlayer error " + what);
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            if (listener != null) listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public void seekTo(int msec) {
        if (player != null) player.seekTo(msec);
    }

    public void stop() {
        if (player == null) return;
        release();
        if (listener != null) listener.onInterrupt();
    }

    void release() {
        handler.removeCallbacks(tick);
        if (player != null) player.release();
        player = null;
    }
}
