/*
 * One call per player state change, plus onProgress for position updates and onError, which
 * carries the failure as an AppException.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.audio.exception.AppException;

/**
 * AudioPlayer's state reports; progress is the position in milliseconds.
 */
public interface PlayerListener {
    void onReady();

    void onStarted();

    void onPaused();

    void onStopped();

    void onProgress(long progress);

    void onError(AppException e);
}
