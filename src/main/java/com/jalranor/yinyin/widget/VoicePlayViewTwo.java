/*
 * Shows a voice message with a play/pause icon, a frame animation and a duration label in seconds,
 * and plays it through VoicePlayer. A click calls startPlay or stopPlay depending on the playing
 * flag. If the duration is above 0, startPlay shows the playing state and has a new thread send
 * message 1 to messageHandler. The handler creates a VoicePlayer only if playing is still true.
 * The context and URL passed to it come only from setVoiceUrl, so that method must run before a
 * play reaches the handler.
 */
package com.jalranor.yinyin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.VoicePlayer;

import java.util.Locale;

/**
 * 音频消息展示。
 */
public class VoicePlayViewTwo extends FrameLayout implements View.OnClickListener {

    public ImageView playPauseIcon;
    public TextView timeText;
    public String voiceUrl;

    /**
     * 语音播放状态动画播放器
     */
    public final AnimationDrawable statusAnimation;
    /**
     * 语音播放器
     */
    public VoicePlayer player;
    /**
     * 标识当前正在播放
     */
    public boolean playing;
    /**
     * 音频播放时长时长
     */
    public int time;
    public Context context;

    public VoicePlayViewTwo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The constructor does not store the context; only setVoiceUrl assigns the context that
        // messageHandler passes to VoicePlayer.
        View playContainer = LayoutInflater.from(context).inflate(R.layout.view_voice_play_two, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoicePlayView);
        time = ta.getInt(0, 0);
        ta.recycle();

        playPauseIcon = playContainer.findViewById(R.id.iv_play_pause);
        timeText = playContainer.findViewById(R.id.tv_time);
        ImageView voicePlayStatusView = playContainer.findViewById(R.id.iv_play_status);
        if (time > 0) {
            // A duration of 8 is shown as 8s”; a duration of 0 leaves the layout's own text.
            timeText.setText(String.format(Locale.CHINESE, "%ds”", time));
        }
        statusAnimation = (AnimationDrawable) voicePlayStatusView.getDrawable();
        setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The playing check drops a start when stopPlay ran before the message arrived.
            if (msg.what == 1 && playing) {
                player = new VoicePlayer();
                player.play(context, voiceUrl, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // stopPlay resets the icon and animation and stops this player; the next
                        // line stops it again.
                        stopPlay();
                        player.stop();
                    }
                });
            }
        }
    };

    public void startPlay() {
        // A duration of 0 makes a click do nothing, not even change the icon.
        if (time > 0) {
            showPlayingState();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    messageHandler.sendMessage(message);
                }
            }).start();
        }

    }

    public void stopPlay() {
        showStoppedState();
        // The player exists only once an earlier start has created it.
        if (player != null) {
            player.stop();
        }

    }

    private void showPlayingState() {
        playing = true;
        playPauseIcon.setImageResource(R.mipmap.icon_zanting);
        statusAnimation.start();
    }

    private void showStoppedState() {
        playing = false;
        playPauseIcon.setImageResource(R.mipmap.icon_fofang);
        statusAnimation.stop();
        statusAnimation.selectDrawable(0);
    }

    @Override
    public void onClick(View v) {
        if (playing) {
            stopPlay();
        } else {
            startPlay();
        }
    }


    /**
     * The voice to play and the context its player uses.
     */
    public void setVoiceUrl(Context context, String voiceUrl) {
        this.context = context;
        // Both values are read when messageHandler gets message 1, so a change takes effect on the
        // next start.
        this.voiceUrl = voiceUrl;
    }

    /**
     * 设置播放时长
     *
     * @param time 播放时长
     */
    public void setTime(int time) {
        this.time = time;
        // Writes the label even for 0, unlike the constructor.
        timeText.setText(String.format(Locale.CHINESE, "%ds”", time));
    }


}
