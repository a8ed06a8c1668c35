package com.umeng.core.pro;

import android.hardware.Camera;
import android.media.MediaRecorder;

/**
 * Implementations set up the MediaRecorder from the chosen quality and camera parameters.
 */
public interface RecorderConfigurator extends MediaItem {
    /**
     * @param recorder     用于配置媒体录制的录制开启者
     * @param videoQuality 视频质量
     * @param parameters   系统照相机参数
     */
    void configure(MediaRecorder recorder, VideoQuality videoQuality, Camera.Parameters parameters);
}
