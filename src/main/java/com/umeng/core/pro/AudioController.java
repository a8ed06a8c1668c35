/*
 * Plays one audio item at a time through an AudioPlayer, with an optional short tone after
 * playback finishes. play() builds a fresh player for the item and lets the subclass prepare it in
 * onPrepare. It then posts delayedStart on the handler after the requested delay, moving state
 * from idle to preparing. PlayerListener moves state to playing on onPrepared and back to idle
 * through releasePlayer on completion, interrupt or error. Each listener event first checks that
 * its player is still the controller's current one, so events from a replaced player are dropped.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.jalranor.yinyin.R;

/**
 * 音频播放控制
 *
 */
public abstract class AudioController<T> {
    /**
     * Receives start, progress and end notifications. onComplete also stands for interruption,
     * error, and a stop made while still preparing.
     */
    public interface PlaybackCallback {
        void onStart(MediaItem item);

        void onProgress(MediaItem item, long duration);

        void onComplete(MediaItem item);
    }

    /**
     * 上下文
     */
    public Context context;


    /**
     * Item of the latest successful play(). releasePlayer does not clear it, so it stays readable
     * after playback ends and is what the completion callbacks report.
     */
    public MediaItem currentItem;

    /**
     * 为 true 时使用通话音频流，否则使用音乐流
     */
    public boolean useCallStream = true;

    /**
     * 从指定时间位置播放
     */
    public long seekPosition;
    /**
     * 等待seek
     */
    public boolean seekPending = false;
    /**
     * 播放状态
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    /**
     * Moves IDLE to PREPARING in play(), PREPARING to PLAYING in onPrepared, and back to IDLE in
     * releasePlayer.
     */
    public int state;

    /**
     * Null once released; PlayerListener compares its own player against this reference to tell
     * whether it is still current.
     */
    public AudioPlayer audioPlayer;
    public PlaybackCallback listener;

    /**
     * A new instance is created on each playEndTip call, and its completion listener releases it
     * and resets the field to null.
     */
    public MediaPlayer endTipPlayer = null;
    public boolean enableEndTip = false;

    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so
     * delayedStart runs on that thread.
     */
    public Handler handler = new Handler();

    /**
     * One shared Runnable, so stop() can cancel a pending start with removeCallbacks; the null
     * check covers a release between posting and running.
     */
    public Runnable delayedStart = new Runnable() {
        @Override
        public void run() {
            if (audioPlayer == null) {
                return;
            }
            // Starts on the streamType that play stored.
            audioPlayer.start(streamType);
        }
    };
    /**
     * 播放流类别
     */
    public int streamType = AudioManager.STREAM_MUSIC;


    public AudioController(Context context, boolean enableEndTip) {
        this.context = context;
        this.enableEndTip = enableEndTip;
    }

    public PlaybackCallback getListener() {
        return listener;
    }

    /**
     * While playing or preparing, the new callback is also pushed into the active PlayerListener,
     * so later progress and completion reach it; the cast expects the player's listener to be a
     * PlayerListener.
     */
    public void setListener(PlaybackCallback listener) {
        this.listener = listener;
        if (isPlaying()) {
            // update listener
            OnPlayListener l = audioPlayer.getOnPlayListener();
            if (l != null) {
                ((PlayerListener) l).setCallback(listener);
            }
        }
    }

    public boolean isPlaying() {
        // Counting PREPARING as playing lets play() and stop() handle an item whose delayed start
        // has not run yet.
        return this.audioPlayer != null && (state == STATE_PLAYING || state == STATE_PREPARING);
    }

    /**
     * While playing, this only asks the player to stop and releases nothing here. While preparing,
     * the start never ran, so it cancels the post, releases the player and reports completion
     * itself. When idle it does nothing.
     */
    public void stop() {
        if (state == STATE_PLAYING) {
            audioPlayer.stop();
        } else if (state == STATE_PREPARING) {
            handler.removeCallbacks(delayedStart);
            releasePlayer(currentItem);

            if (listener != null) {
                listener.onComplete(currentItem);
            }
        }
    }


    /**
     * Works as a toggle: with item A playing, play(A) stops A, finds the same item and returns
     * false without restarting, while play(B) stops A and starts B. It also returns false for an
     * empty path. onStart fires at once, before the delayed start.
     */
    public boolean play(MediaItem item, final PlaybackCallback callback, int streamType, boolean seeking, long delay) {
        String path = item.getPath();
        if (!TextUtils.isEmpty(path)) {
            if (isPlaying()) {
                stop();
                if (currentItem.isSameAs(item))
                    return false;
            }
            state = STATE_IDLE;
            currentItem = item;
            audioPlayer = new AudioPlayer(context);
            audioPlayer.setDataSource(path);
            onPrepare(currentItem, callback);
            // Stored before the post so delayedStart reads this call's stream type.
            this.streamType = streamType;

            handler.postDelayed(delayedStart, delay);
            state = STATE_PREPARING;
            if (callback != null) {
                callback.onStart(currentItem);
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless enableEndTip is set; the tone always uses the music stream, whatever
     * streamType the item used.
     */
    public void playEndTip() {
        if (enableEndTip) {
            endTipPlayer = MediaPlayer.create(context, R.raw.audio_end_tip);
            endTipPlayer.setLooping(false);
            endTipPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            endTipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    endTipPlayer.release();
                    endTipPlayer = null;
                }
            });
            endTipPlayer.start();
        }
    }


    /**
     * Maps the useCallStream flag to the stream type that schedulePlay passes on to doPlay.
     */
    public int resolveStreamType() {
        return useCallStream ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }


    public void schedulePlay(long delay, T extra, PlaybackCallback callback) {
        doPlay(delay, extra, callback, resolveStreamType());
    }


    public int getStreamType() {
        return streamType;
    }

    /**
     * Detaching the listener before dropping the reference keeps the old player's later events
     * from reaching the controller.
     */
    public void releasePlayer(MediaItem item) {
        audioPlayer.setOnPlayListener(null);
        audioPlayer = null;
        state = STATE_IDLE;
    }

    /**
     * Bound to one player and item at creation; the callback is set separately, and setListener
     * may replace it during playback.
     */
    public class PlayerListener implements OnPlayListener {
        public PlaybackCallback callback;
        public AudioPlayer player;
        public MediaItem item;

        public PlayerListener(AudioPlayer player, MediaItem item) {
            super();
            this.player = player;
            this.item = item;
        }

        public boolean isCurrentPlayer() {
            return audioPlayer == player;
        }

        public void setCallback(PlaybackCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onPrepared() {
            if (!isCurrentPlayer())
                return;

            state = STATE_PLAYING;
            // The pending seek is applied once, after preparation, and seekPosition is narrowed to
            // int for seekTo.
            if (seekPending) {
                seekPending = false;
                player.seekTo((int) seekPosition);
            }
        }

        @Override
        public void onPlaying(long l) {
            if (!isCurrentPlayer())
                return;

            if (callback != null) {
                callback.onProgress(item, l);
            }
        }

        @Override
        public void onCompletion() {
            if (!isCurrentPlayer())
                return;

            // Only normal completion plays the end tip; interrupt and error just release the
            // player and report completion.
            releasePlayer(item);

            if (callback != null) {
                callback.onComplete(currentItem);
            }
            playEndTip();
        }

        @Override
        public void onInterrupt() {
            if (!isCurrentPlayer())
                return;

            releasePlayer(item);

            if (callback != null) {
                callback.onComplete(currentItem);
            }
        }

        @Override
        public void onError(String s) {

            if (!isCurrentPlayer())
                return;

            releasePlayer(item);

            if (callback != null) {
                callback.onComplete(currentItem);
            }

        }

    }

    /**
     * Called by schedulePlay with the stream type from resolveStreamType.
     */
    public abstract void doPlay(long delay, T extra, PlaybackCallback callback, int streamType);

    public abstract void onPrepare(MediaItem item, AudioController.PlaybackCallback callback);
}
