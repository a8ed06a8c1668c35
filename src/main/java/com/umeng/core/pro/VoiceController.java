/*
 * A process-wide recorder whose fields are shared by the main-thread tick and the public calls.
 * startRecording prepares a MediaRecorder and schedules tick each second. tick counts seconds and
 * ends the clip at maxSeconds. setRecording only changes the state and notifies, and the
 * MediaRecorder keeps capturing until stopRecording stops and releases it. stopRecording then
 * reports the file or deletes it. release tears everything down without any callback.
 */
package com.umeng.core.pro;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.jalranor.yinyin.audio.exception.RecorderInitException;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice clip at a time with MediaRecorder (AAC in an .m4a file), counting whole seconds.
 * Ending takes two steps: setRecording(keep) ends the recording and reports onRecordStop, then
 * stopRecording() finishes the file, keeping it or deleting it. stopRecording(keep) does both.
 */
public class VoiceController {
    public static VoiceController instance;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AudioRecordCallback callback;
    public MediaRecorder recorder;
    public File file;
    public boolean recording;
    public boolean keep;
    public int seconds;
    public int maxSeconds;

    /**
     * Posted on the main looper one second after the start and then every second. A run that comes
     * after recording has ended does nothing.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            seconds++;
            if (callback != null) callback.onRecordProgress(seconds);
            // Example: with maxSeconds 60, the 60th tick reports 60 and then ends the clip as kept
            // without posting another tick. A maxSeconds of 0 or less ends the clip at the first
            // tick.
            if (recording && seconds >= maxSeconds) {
                setRecording(true);
            } else if (recording) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static synchronized VoiceController getInstance() {
        if (instance == null) {
            instance = new VoiceController();
        }
        return instance;
    }

    public void register(AudioRecordCallback callback) {
        this.callback = callback;
    }

    public boolean isRecording() {
        return recording;
    }

    /** path is the clip's file, or a folder that gets a new file named by the time; null only reports onError. */
    public void startRecording(String path, int maxSeconds) {
        if (path == null) {
            if (callback != null) callback.onError(new RecorderInitException());
            return;
        }
        File target = new File(path);
        // A directory path gets a new file inside it, such as 1700000000000.m4a. Any other path is
        // used as the file itself, including one that does not exist yet.
        file = target.isDirectory() ? new File(target, System.currentTimeMillis() + ".m4a") : target;
        this.maxSeconds = maxSeconds;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // A failed setup leaves recorder null and recording false, so a later stopRecording
            // returns at its null check.
            recorder.release();
            recorder = null;
            if (callback != null) callback.onError(new RecorderInitException());
            return;
        }
        recording = true;
        seconds = 0;
        if (callback != null) callback.onRecordStarted();
        handler.postDelayed(tick, 1000);
    }

    /** Ends the recording; keep tells whether stopRecording() keeps the clip. */
    public void setRecording(boolean keep) {
        if (!recording) return;
        recording = false;
        this.keep = keep;
        handler.removeCallbacks(tick);
        if (callback != null) callback.onRecordStop();
    }

    /** Finishes the file: a kept clip is reported complete, a dropped one is deleted. */
    public void stopRecording() {
        // Called while still recording, this ends the clip as kept, like setRecording(true) but
        // without onRecordStop.
        if (recording) {
            recording = false;
            keep = true;
            handler.removeCallbacks(tick);
        }
        if (recorder == null) return;
        // The field is cleared before stop(), so a repeated call returns at the null check instead
        // of stopping the same recorder twice.
        MediaRecorder finished = recorder;
        recorder = null;
        // saved starts from the keep flag that setRecording left, and a failing stop() turns a
        // kept clip into a dropped one.
        boolean saved = keep;
        try {
            finished.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded.
            saved = false;
        }
        finished.release();
        if (saved) {
            // A kept clip gets onTranscribing and then onRecordCompleted, both with the same file.
            if (callback != null) callback.onTranscribing(file);
            if (callback != null) callback.onRecordCompleted(file);
        } else {
            file.delete();
            if (callback != null) callback.onRecordReset();
        }
    }

    public void stopRecording(boolean keep) {
        setRecording(keep);
        stopRecording();
    }

    /** Drops a recording in progress without reporting. */
    public void release() {
        // Unlike stopRecording, this neither deletes nor reports the file and leaves keep
        // unchanged.
        recording = false;
        handler.removeCallbacks(tick);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }
    }
}
