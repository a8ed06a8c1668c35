// Stand-in for DKPlayer 3.2.x (com.dueeeke.videoplayer): a video view over android.media.MediaPlayer
// drawing into a TextureView (fitted to the video's aspect), with a controller laid over it. Play
// states go to the controller and to the OnStateChangeListener.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

import java.io.IOException;

public class VideoView extends FrameLayout implements MediaPlayerControl, TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * DKPlayer also has buffering states, which this stub never reports.
     */
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /** Player state: the view in its place in the layout (this stand-in has no full-screen mode). */
    public static final int PLAYER_NORMAL = 10;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer player;
    private String url;
    private boolean looping;
    private int state = STATE_IDLE;
    private StandardVideoController controller;
    private OnStateChangeListener listener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    public void setVideoController(StandardVideoController videoController) {
        if (controller != null) removeView(controller);
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setPlayerState(PLAYER_NORMAL);
            controller.setPlayState(state);
        }
        if (listener != null) listener.onPlayerStateChanged(PLAYER_NORMAL);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    private void setState(int newState) {
        state = newState;
        if (controller != null) controller.setPlayState(newState);
        if (listener != null) listener.onPlayStateChanged(newState);
    }

    /** Prepares the url on the first call (and after release or an error), else resumes playback. */
    @Override
    public void start() {
        // Unlike DKPlayer, start() here neither asks for audio focus nor stops to warn about
        // mobile data.
        if (player == null || state == STATE_ERROR) {
            open();
        } else if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETED) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    private void open() {
        if (player != null) player.release();
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            mp.start();
            setState(STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> fitVideo(width, height));
        try {
            player.setDataSource(getContext(), Uri.parse(url));
        } catch (IOException e) {
            setState(STATE_ERROR);
            return;
        }
        player.setLooping(looping);
        if (surface != null) player.setSurface(surface);
        player.prepareAsync();
        setState(STATE_PREPARING);
    }

    private void fitVideo(int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) return;
        float scale = Math.min(getWidth() / (float) videoWidth, getHeight() / (float) videoHeight);
        textureView.setLayoutParams(new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER));
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            player.start();
            setState(STATE_PLAYING);
        }
    }

    /** Frees the player; a later start() prepares the url again. */
    public void release() {
        if (player == null) return;
        player.release();
        player = null;
        setState(STATE_IDLE);
    }

    @Override
    public boolean isPlaying() {
        return player != null && state == STATE_PLAYING;
    }

    private boolean hasMedia() {
        return player != null && state >= STATE_PREPARED;
    }

    @Override
    public long getDuration() {
        return hasMedia() ? player.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return hasMedia() ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long position) {
        if (hasMedia()) player.seekTo((int) position);
    }

    @Override
    public void replay(boolean resetPosition) {
        if (!hasMedia()) {
            open();
            return;
        }
        if (resetPosition) player.seekTo(0);
        player.start();
        setState(STATE_PLAYING);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        if (player != null) player.setSurface(null);
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
