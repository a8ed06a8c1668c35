/*
 * Plays one local or network audio source through a single shared Android MediaPlayer and reports
 * its state to one PlayerListener. setDataSource or setUrl records the path and builds a fresh
 * player. play then toggles: it pauses while playing, starts an async prepare that ends in
 * onPrepared when not prepared, or resumes directly when prepared. Each start schedules a Timer
 * that reads the position every second and posts it to progressHandler, which calls the listener
 * on the Handler's own thread. pause, stop and release cancel that Timer, and stop and release
 * also clear the prepared flag so the next play prepares again. setCallback adapts the listener
 * events to a DetailView countdown.
 */
package com.umeng.core.pro;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.jalranor.yinyin.audio.exception.AppException;
import com.jalranor.yinyin.audio.exception.PermissionDeniedException;
import com.jalranor.yinyin.audio.exception.PlayerDataSourceException;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer implements MediaPlayer.OnPreparedListener {

    /**
     * Replaced with a new Timer on every start, because pause and stop cancel it and a cancelled
     * Timer cannot schedule again.
     */
    public Timer progressTimer;
    // 播放器
    public MediaPlayer mediaPlayer;

    // 播放器是否准备好
    public boolean prepared = false;
    // 播放器暂停或停止时的位置
    public long savedPosition = 0L;
    // 继续播放的开始位置
    public long seekPosition = 0L;
    // 记录播放的本地或网络音频文件地址
    public String dataSource = null;

    /**
     * Receiver of every notify call; it is set only through setListener or setCallback, which
     * ignore null, and it is cleared by release.
     */
    public PlayerListener listener;

    private static final int MSG_BROADCAST_PROGRESS = 10;

    // 进度反馈
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Runs on the Looper of the thread that created this Handler, so progress reports
            // leave the Timer thread here; msg.obj carries the boxed millisecond position read
            // from getCurrentPosition.
            if (msg.what == MSG_BROADCAST_PROGRESS) {
                int progress = (int) msg.obj;
                notifyProgress(progress);
            }
        }
    };

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first used; the public constructor still allows other
         * instances to exist.
         */
        public static AudioPlayer INSTANCE = new AudioPlayer();

        public static AudioPlayer getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取播放器单例
     *
     * @return 播放器实例
     */
    public static AudioPlayer getInstance() {
        return SingletonHolder.getInstance();
    }

    public AudioPlayer() {
    }

    /**
     * 播放控制：正在播放时暂停；未准备好时异步准备，准备完毕后在 onPrepared 中开始播放；
     * 已准备好时从继续播放位置开始播放并每秒反馈一次进度
     */
    public void play() {

        // An IllegalStateException from the player in any state here is logged and play does
        // nothing more; a null player also makes play a no-op.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    // Not prepared covers a freshly built player and one that stop has left
                    // stopped; onPrepared finishes the start once async preparing ends.
                    if (!prepared) {
                        try {
                            mediaPlayer.setOnPreparedListener(this);
                            mediaPlayer.prepareAsync();
                        } catch (IllegalStateException e) {
                            // prepareAsync threw, so the player was in a state where preparing is
                            // not allowed; rebuild it from dataSource and try once more. If the
                            // retry throws too, the player is rebuilt but left unprepared for the
                            // next play call.
                            prepareMediaPlayer();
                            mediaPlayer.setOnPreparedListener(this);
                            try {
                                mediaPlayer.prepareAsync();
                            } catch (IllegalStateException ex) {
                                prepareMediaPlayer();
                            }
                        }
                    } else {
                        // 播放器预处理好后播放
                        mediaPlayer.start();
                        // seekPosition holds the pause point; for example, a pause at 42000 ms
                        // sets it to 42000, so playback resumes there.
                        mediaPlayer.seekTo((int) seekPosition);
                        notifyStarted();
                        // On natural end, stop resets the flags and positions, so the next play
                        // prepares again and starts from 0.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                stop();
                                notifyStopped();
                            }
                        });
                        progressTimer = new Timer();
                        progressTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    // Checked on every tick because pause, stop or release may
                                    // change the player between ticks; nothing is posted while
                                    // paused.
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        int posMs = mediaPlayer.getCurrentPosition();
                                        Message msg = Message.obtain();
                                        msg.what = MSG_BROADCAST_PROGRESS;
                                        msg.obj = posMs;
                                        progressHandler.sendMessage(msg);
                                    }
                                } catch (IllegalStateException e) {
                                    AppLogger.error("Player", "Player is not initialized!");
                                }
                            }
                        }, 0, 1000);
                    }
                    // Cleared so a pause point is used only once; onPrepared reads savedPosition
                    // instead, which is not touched here.
                    seekPosition = 0L;
                }
            }
        } catch (IllegalStateException e) {
            AppLogger.error("Player", "Player is not initialized!");
        }
    }

    // 停止播放
    public void stop() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                AppLogger.error("Player", "Player is not initialized!");
            }
            mediaPlayer.setOnCompletionListener(null);
            // A stopped MediaPlayer must be prepared again before start, so the next play takes
            // the prepareAsync path.
            prepared = false;
            notifyStopped();
            mediaPlayer.getCurrentPosition();
            // Both positions go to 0, so playback after stop starts from the beginning.
            savedPosition = 0L;
        }
        seekPosition = 0L;
    }

    public void pause() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer.purge();
        }
        // When the player is not playing, the positions and listener stay unchanged and only the
        // Timer is cancelled.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyPaused();
            savedPosition = mediaPlayer.getCurrentPosition();
            // 使用getCurrentPosition获到的值作为播放时的继续播放位置
            seekPosition = savedPosition;
        }
    }

    public void release() {
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // dataSource is cleared so the next setDataSource rebuilds even for the same path. The
        // listener is dropped too, so setListener or setCallback must run again before events
        // reach anyone.
        prepared = false;
        dataSource = null;
        listener = null;
    }

    public final void notifyReady() {
        if (listener != null) {
            listener.onReady();
        }
    }

    public final void notifyError(AppException e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    public final void notifyStarted() {
        if (listener != null) {
            listener.onStarted();
        }
    }

    public final void notifyPaused() {
        if (listener != null) {
            listener.onPaused();
        }
    }

    public final void notifyStopped() {
        if (listener != null) {
            listener.onStopped();
        }
    }

    public final void notifyProgress(long progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    /**
     * 查询是否播放中
     *
     * @return true为播放中，否则为false
     */
    public boolean isPlaying() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return true;
            } else {
                return false;
            }
        } catch (IllegalStateException e) {
            AppLogger.error("Player", "Player is not initialized!");
            return false;
        }
    }

    public void setDataSource(String path) {
        //如果地址是一样的，直接返回现在状态
        if (mediaPlayer != null) {
            // Same path with a live player: keep it, with its position and prepared flag, instead
            // of rebuilding.
            if (dataSource != null && dataSource.equals(path)) {
                return;
            }
        }
        //如果地址不一样，记录新地址并重新创建播放器
        dataSource = path;
        prepareMediaPlayer();
    }

    public final void prepareMediaPlayer() {
        // With no dataSource, the current player, if any, is left untouched.
        if(dataSource != null) {
            try {
                // Cleared first so that even a failed setup below sends the next play through
                // prepareAsync.
                prepared = false;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(dataSource);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
                // Failures are sorted only by message text: one containing "Permission denied"
                // becomes PermissionDeniedException, and any other becomes
                // PlayerDataSourceException; the new player stays unprepared.
                if (e.getMessage() != null && e.getMessage().contains("Permission denied")) {
                    notifyError(new PermissionDeniedException());
                } else {
                    notifyError(new PlayerDataSourceException());
                }
            }
        }
    }

    /**
     * 文件准备完毕后回调执行
     *
     * @param player 播放器实例
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        // If the player that finished preparing is not the current field, the current one is
        // stopped and released, and the prepared one takes its place.
        if (mediaPlayer != null && mediaPlayer != player) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                AppLogger.error("Player", "Player is not initialized!");
            }
            mediaPlayer.release();
            mediaPlayer = player;
        }
        // onReady fires while prepared is still false.
        notifyReady();
        // 置准备好标志
        prepared = true;
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // Starts from savedPosition, which stop resets to 0; seekPosition is not used on this
            // path.
            mediaPlayer.seekTo((int) savedPosition);
            notifyStarted();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                    notifyStopped();
                }
            });
        }
        // Created even when mediaPlayer is null; the task's own null check then keeps it from
        // posting.
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        int posMs = mediaPlayer.getCurrentPosition();
                        Message msg = Message.obtain();
                        msg.what = MSG_BROADCAST_PROGRESS;
                        msg.obj = posMs;
                        progressHandler.sendMessage(msg);
                    }
                } catch (IllegalStateException e) {
                    AppLogger.error("Player", "Player is not initialized!");
                }
            }
        }, 0, 1000);
    }

    public void setListener(PlayerListener listener) {
        // A null argument is ignored and the previous listener stays in place.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setUrl(String url) {
        setDataSource(url);
    }

    /**
     * The profile screen's voice intro: it is told when the voice is ready, the time left each
     * second, and to redraw its play button when playback pauses or ends.
     */
    public void setCallback(DetailView view) {
        setListener(new PlayerListener() {
            @Override
            public void onReady() {
                view.onLoadingDone();
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onPaused() {
                view.refreshSoundPlay();
            }

            @Override
            public void onStopped() {
                view.refreshSoundPlay();
            }

            @Override
            public void onProgress(long progress) {
                // getDuration is in milliseconds; with no player, or on an illegal-state error,
                // the duration stays 0.
                long duration = 0;
                try {
                    duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
                } catch (IllegalStateException e) {
                    AppLogger.error("Player", "Player is not initialized!");
                }
                // Remaining time, clamped at 0: a duration of 30000 and progress of 12000 give
                // 18000, and progress past the duration gives 0.
                view.onCountdown(Math.max(0, duration - progress));
            }

            @Override
            public void onError(AppException e) {
                view.onError(e);
            }
        });
    }
}
