/*
 * Plays one audio clip in a small dialog with a play/stop toggle and a length label. setAudio
 * stores the url and length and stops any earlier playback, and show() then starts playing. The
 * player's completion callback and the dismiss listener both run stopPlay, so the playing flag and
 * the icon go back to the stopped state whatever ends playback. The window width comes from
 * DimensionUtils.dp2px(280).
 */
package com.jalranor.yinyin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.VoicePlayer;

import java.util.Locale;

/**
 * Plays the voice work of a play task: showing the dialog starts it, the button stops and starts
 * it again, closing the dialog stops it.
 */
public class AudioPlayerDialog extends Dialog {

    public String audioUrl;
    public int duration;
    /**
     * True between startPlay and stopPlay; the play button reads it to choose which of the two to
     * call.
     */
    public boolean playing;
    public final VoicePlayer player = new VoicePlayer();
    public ImageView mIvPlay;
    public TextView mTvTime;

    public AudioPlayerDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogTheme);
        setContentView(R.layout.dialog_audio_player);
        mIvPlay = findViewById(R.id.iv_play);
        mTvTime = findViewById(R.id.tv_time);
        mIvPlay.setOnClickListener(v -> {
            if (playing) {
                stopPlay();
            } else {
                startPlay();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // Runs for the close button, the back key and any other dismiss, so playback stops
        // whenever the dialog closes.
        setOnDismissListener(dialog -> stopPlay());
        if (getWindow() != null) {
            getWindow().setLayout(DimensionUtils.dp2px(280.0F), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * @param duration the length in seconds, shown as e.g. "12s”"
     */
    public void setAudio(String url, int duration) {
        stopPlay();
        this.audioUrl = url;
        this.duration = duration;
        mTvTime.setText(String.format(Locale.CHINESE, "%ds”", duration));
    }

    @Override
    public void show() {
        super.show();
        // Plays whatever audioUrl holds at this point, so setAudio has to be called before show.
        startPlay();
    }

    public final void startPlay() {
        playing = true;
        mIvPlay.setImageResource(R.mipmap.icon_zanting);
        // The completion callback resets the flag and the icon once the clip ends on its own.
        player.play(getContext(), audioUrl, mp -> stopPlay());
    }

    public final void stopPlay() {
        playing = false;
        mIvPlay.setImageResource(R.mipmap.icon_fofang);
        player.stop();
    }
}
