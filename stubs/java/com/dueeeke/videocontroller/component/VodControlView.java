// Stand-in for DKPlayer 3.2.x (com.dueeeke.videocontroller): the bottom play bar (play/pause,
// seek bar, full-screen button) shown with the controls, with a thin progress line at the bottom
// while the controls are hidden (showBottomProgress). Hidden while idle, failed or finished.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.jalranor.yinyin.R;

public class VodControlView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;
    private final LinearLayout mBottomContainer;
    private final ImageView mPlayButton;
    private final SeekBar mSeekBar;
    private final ProgressBar mBottomProgress;
    private boolean mShowBottomProgress = true;

    public VodControlView(Context context) {
        super(context);
        mBottomContainer = new LinearLayout(context);
        mBottomContainer.setId(R.id.bottom_container);
        mBottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBottomContainer.setBackgroundColor(0x66000000);
        mPlayButton = new ImageView(context);
        mPlayButton.setId(R.id.iv_play);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(v -> mControlWrapper.togglePlay());
        mSeekBar = new SeekBar(context);
        mSeekBar.setId(R.id.seekBar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            // Empty in this stub, unlike DKPlayer, which stops progress updates and the auto-hide
            // of the controls while the thumb is dragged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mControlWrapper.seekTo(mControlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax());
            }
        });
        // The full-screen button has no click listener in this stub, so a tap does nothing, unlike
        // DKPlayer, whose VodControlView switches to full screen from it.
        ImageView fullScreen = new ImageView(context);
        fullScreen.setId(R.id.fullscreen);
        fullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        mBottomContainer.addView(mPlayButton);
        mBottomContainer.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBottomContainer.addView(fullScreen);
        addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgress.setProgressTintList(android.content.res.ColorStateList.valueOf(Color.WHITE));
        mBottomProgress.setVisibility(GONE);
        addView(mBottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
        setVisibility(GONE);
    }

    /** Whether the thin progress line shows while the controls are hidden. */
    public void showBottomProgress(boolean isShow) {
        mShowBottomProgress = isShow;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        mBottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        mBottomProgress.setVisibility(!isVisible && mShowBottomProgress ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean idle = playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR || playState == VideoView.STATE_PLAYBACK_COMPLETED;
        setVisibility(idle ? GONE : VISIBLE);
        mPlayButton.setImageResource(playState == VideoView.STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (duration <= 0) return;
        int progress = (int) ((long) position * mSeekBar.getMax() / duration);
        mSeekBar.setProgress(progress);
        mBottomProgress.setProgress((int) ((long) position * mBottomProgress.getMax() / duration));
    }
}
