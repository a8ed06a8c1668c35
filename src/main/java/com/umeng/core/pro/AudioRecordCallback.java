/*
 * Listener for the stages of a voice recording, from start through per-second progress to a
 * finished, discarded or failed clip. Every method defaults to doing nothing, so a screen
 * overrides only the stages it shows.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.audio.exception.AppException;

import java.io.File;

/**
 * What VoiceController tells its callback; a screen overrides the reports it shows. Progress is the
 * recorded time in whole seconds. onRecordStop: recording has ended and stopRecording() may finish the
 * file; then onTranscribing and onRecordCompleted for a kept clip, or onRecordReset for a dropped one.
 */
public interface AudioRecordCallback {
    default void onRecordStarted() {
    }

    default void onRecordProgress(int seconds) {
    }

    default void onRecordStop() {
    }

    default void onTranscribing(File file) {
    }

    default void onRecordCompleted(File file) {
    }

    default void onRecordReset() {
    }

    default void onError(AppException exception) {
    }
}
