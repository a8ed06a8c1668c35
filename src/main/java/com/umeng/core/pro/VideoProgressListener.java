/*
 * Reports the playback position and the duration together in one callback, both in milliseconds.
 */
package com.umeng.core.pro;

/**
 * Progress of the video a controller plays: the current position and the duration, in ms.
 */
public interface VideoProgressListener {
    void onProgress(int currentTime, int totalTime);
}
