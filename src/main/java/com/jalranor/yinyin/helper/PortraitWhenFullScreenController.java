/*
 * Portrait-layout video controller that keeps the standard controller's views and adds a
 * VodControlView bar with its own seek bar styling and fullscreen button. That button calls
 * toggleFullScreen, which flips the activity's requested orientation between portrait and
 * landscape, marks the button selected when going to landscape, and recomputes cutout padding;
 * onPlayerStateChanged also recomputes that padding. Playback progress goes only to
 * videoProgressListener, sensor rotation is turned off once a player is attached, and visibility
 * changes are ignored. fullScreenButton and bottomContainer are assigned in initView, so methods
 * that use them depend on initView having run.
 */
package com.jalranor.yinyin.helper;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.VideoProgressListener;

/**
 * 竖屏全面屏播放时的控制器
 */

public class PortraitWhenFullScreenController extends StandardVideoController {

    /**
     * Gets every progress update from setProgress; while this is null, updates are dropped.
     */
    public VideoProgressListener videoProgressListener;
    /**
     * Both views below are null until initView assigns them.
     */
    public ImageView fullScreenButton;
    public LinearLayout bottomContainer;

    public PortraitWhenFullScreenController(@NonNull Context context) {
        this(context, null);
    }

    public PortraitWhenFullScreenController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitWhenFullScreenController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // 不处理显示状态变化
    }

    @Override
    public void initView() {
        // The parent's views must exist before the extra control view is built and mLockButton is
        // hidden.
        super.initView();
        VodControlView controlView = new VodControlView(getContext());
        controlView.showBottomProgress(false);
        fullScreenButton = controlView.findViewById(R.id.fullscreen);
        fullScreenButton.setImageResource(R.mipmap.icon_screen_change);
        bottomContainer = controlView.findViewById(R.id.bottom_container);
        SeekBar seekBar = controlView.findViewById(R.id.seekBar);
        seekBar.setProgressDrawable(getContext().getDrawable(R.drawable.shape_video_progress));
        seekBar.setThumb(getContext().getDrawable(R.drawable.shape_video_progress_thumb));
        // This replaces any click listener the bar had already set on the button.
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        // mLockButton is hidden before the control view is added, so it is not visible while the
        // new bar is in use.
        mLockButton.setVisibility(GONE);
        addControlComponent(controlView);
    }

    /**
     * Needs an activity and a cutout. An 80px cutout gives top padding 80 in portrait and left
     * padding 80 in landscape; any other requested orientation keeps the current padding.
     */
    public final void updateCutoutPadding() {
        if (mActivity != null && hasCutout()) {
            int requestedOrientation = mActivity.getRequestedOrientation();
            int cutoutHeight = getCutoutHeight();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setPadding(0, cutoutHeight, 0, 0);
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setPadding(cutoutHeight, 0, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The fullscreen and back ids do nothing here; the fullscreen button is handled by the
        // listener set in initView.
        int i = v.getId();
        if (i == R.id.fullscreen) {
        } else if (i == R.id.lock) {
            mControlWrapper.toggleLockState();
        } else if (i == R.id.iv_play) {
            togglePlay();
        } else if (i == R.id.back) {
        } else if (i == R.id.thumb) {
            mControlWrapper.start();
        } else if (i == R.id.iv_replay) {
            mControlWrapper.replay(true);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // State 11 only clears the button's selected look; every other state hides the controls.
        // Padding is recomputed either way.
        switch (playerState) {
            case 11:
                fullScreenButton.setSelected(false);
                break;
            default:
                hide();
                break;
        }
        updateCutoutPadding();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Returning true consumes the tap.
        mControlWrapper.toggleShowState();
        return true;
    }

    public void setFullScreenVisibility(int visibility) {
        // The null check allows calls before initView.
        if (fullScreenButton != null) {
            fullScreenButton.setVisibility(visibility);
        }
    }

    public void setBottomMargin(int margin) {
        int leftMargin = 0;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = margin;
        // The cast requires bottomContainer's parent to be a FrameLayout, and initView must have
        // run. Left, top and right margins are reset to 0.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        // 不跟随重力感应旋转屏幕
        mOrientationHelper.setOnOrientationChangeListener(null);
    }


    @Override
    public void toggleFullScreen() {
        if (mActivity == null) {
            return;
        }
        int o = mActivity.getRequestedOrientation();
        // Only landscape returns to portrait; portrait or any other value, such as unspecified,
        // goes to landscape. From portrait, o != LANDSCAPE is true, so the button ends up
        // selected.
        if (o == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        fullScreenButton.setSelected(o != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        updateCutoutPadding();
    }

    @Override
    public void setProgress(int progress, int bufferedPercent) {
        // The parent's progress handling is replaced: values only reach the listener.
        if(videoProgressListener != null) {
            videoProgressListener.onProgress(progress, bufferedPercent);
        }
    }

    public void setOnVideoProgressListener(VideoProgressListener listener) {
        this.videoProgressListener = listener;
    }
}
