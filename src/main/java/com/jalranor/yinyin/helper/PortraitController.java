/*
 * Portrait-playback video controller that keeps the standard controller's behaviour with one
 * change: once a player is attached, the orientation helper's listener is set to null, so the
 * screen no longer follows the device sensor.
 */
package com.jalranor.yinyin.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

/**
 * 竖屏播放时的控制器
 */

public class PortraitController extends StandardVideoController {

    /**
     * Both shorter constructors chain to the three-argument one, passing a null attribute set and
     * style 0.
     */
    public PortraitController(@NonNull Context context) {
        this(context, null);
    }

    public PortraitController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        super.setMediaPlayer(mediaPlayer);
        // 不跟随重力感应旋转屏幕
        mOrientationHelper.setOnOrientationChangeListener(null);
    }
}
