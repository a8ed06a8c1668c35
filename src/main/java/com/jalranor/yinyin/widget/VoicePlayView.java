/*
 * Plays one voice clip from a URL with MediaPlayer and shows its state with a play/pause icon and
 * a frame animation. A click calls startPlay or stopPlay depending on the playing flag, and only
 * showPlayingState and showStoppedState change that flag. The player is created when first needed
 * and then reused: startPlay resets it and prepares the URL in the background. The completion and
 * error callbacks release the player and null the field, and detaching from the window does the
 * same.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.AppLogger;

import java.io.IOException;
import java.util.Locale;

/**
 * 音频播放。
 */
public class VoicePlayView extends FrameLayout implements View.OnClickListener {

    public ImageView playPauseIcon;
    public TextView timeText;
    /**
     * 语音播放状态动画播放器
     */
    public final AnimationDrawable statusAnimation;
    /**
     * 语音播放器
     */
    public MediaPlayer mediaPlayer;
    /**
     * 标识当前正在播放
     */
    public boolean playing;
    /**
     * 音频播放时长
     */
    public int time;
    public String voiceUrl;

    public VoicePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View playContainer = LayoutInflater.from(context).inflate(R.layout.view_voice_play, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoicePlayView);
        // Index 0 of the VoicePlayView styleable holds the duration in seconds; 0 leaves the
        // layout's own label text.
        time = ta.getInt(0, 0);
        ta.recycle();

        playPauseIcon = playContainer.findViewById(R.id.iv_play_pause);
        timeText = playContainer.findViewById(R.id.tv_time);
        ImageView voicePlayStatusView = playContainer.findViewById(R.id.iv_play_status);
        if (time > 0) {
            // A duration of 15 is shown as 15”.
            timeText.setText(String.format(Locale.CHINESE, "%d”", time));
        }
        // The status image's drawable must be an AnimationDrawable, or this cast throws.
        statusAnimation = (AnimationDrawable) voicePlayStatusView.getDrawable();
        setOnClickListener(this);
    }

    public final void showPlayingState() {
        playing = true;
        playPauseIcon.setImageResource(R.mipmap.icon_zanting);
        statusAnimation.start();
    }

    public final void showStoppedState() {
        playing = false;
        playPauseIcon.setImageResource(R.mipmap.icon_fofang);
        statusAnimation.stop();
        // Frame 0 is selected so the stopped view shows the first frame rather than the frame
        // where the animation stopped.
        statusAnimation.selectDrawable(0);
    }

    public final void startPlay() {
        // The playing state is set before the URL check, so with no URL the view still shows
        // playing and the next click calls stopPlay.
        showPlayingState();
        if (TextUtils.isEmpty(voiceUrl)) {
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            final MediaPlayer mediaPlayer1 = this.mediaPlayer;
            // reset returns a player that stopPlay left stopped to the idle state, which
            // setDataSource requires.
            mediaPlayer1.reset();
            mediaPlayer1.setDataSource(voiceUrl);
            mediaPlayer1.prepareAsync();
            mediaPlayer1.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer1.setOnCompletionListener(mp -> {
                MediaPlayer current = this.mediaPlayer;
                if (current != null) {
                    current.release();
                }
                if (this.mediaPlayer != null) {
                    this.mediaPlayer = null;
                }
                showStoppedState();
            });
            // Returning false makes MediaPlayer also call the completion listener. That listener
            // finds the field already null, skips release and shows the stopped state again.
            mediaPlayer1.setOnErrorListener((mp, what, extra) -> {
                MediaPlayer current = this.mediaPlayer;
                if (current != null) {
                    current.release();
                }
                if (this.mediaPlayer != null) {
                    this.mediaPlayer = null;
                }
                showStoppedState();
                return false;
            });
        } catch (IOException e) {
            AppLogger.error("VoicePlayView", "play: e = " + e.getMessage());
        }
    }

    public void stopPlay() {
        try {
            showStoppedState();
            if (mediaPlayer != null) {
                // The player is stopped but kept, and the next startPlay resets it; any exception
                // from stop is logged after the UI has already switched to stopped.
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            AppLogger.error("VoicePlayView", "stopPlay: " + e.toString());
        }

    }


    @Override
    public void onClick(View v) {
        if (playing) {
            stopPlay();
        } else {
            startPlay();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A later startPlay creates a fresh player because the field is nulled here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 设置播放时长
     *
     * @param time 播放时长
     */
    public void setTime(int time) {
        this.time = time;
        // Unlike the constructor, this also writes the label for 0.
        timeText.setText(String.format(Locale.CHINESE, "%d”", time));
    }

    /**
     * 设置语音文件
     *
     * @param voice 语音文件
     */
    public void setVoice(String voice) {
        // Only stored; it is read on the next startPlay.
        this.voiceUrl = voice;
    }
}
