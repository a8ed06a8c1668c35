/*
 * Records the VoiceController singleton's callbacks during two recordings into the cache dir with
 * a 3 s limit. One recording runs until the limit ends it, and the other is cut off by
 * setRecording(false). The listener calls stopRecording inside onRecordStop in both cases. The
 * first run ends in onRecordCompleted with a file in that dir, and the second ends in
 * onRecordReset.
 */
package com.umeng.core.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Voice recording (set-voice screen): it ends at its limit and keeps the clip; a dropped clip is reset. */
@RunWith(RobolectricTestRunner.class)
public class VoiceControllerTest {

    @Test
    public void recordingEndsAtItsLimitAndKeepsTheClipWhileADroppedOneIsReset() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        List<String> events = new ArrayList<>();
        VoiceController recorder = VoiceController.getInstance();
        recorder.register(new AudioRecordCallback() {
            @Override
            public void onRecordProgress(int seconds) {
                events.add(String.valueOf(seconds));
            }

            @Override
            public void onRecordStop() {
                events.add("stop");
                // Every stop is followed by stopRecording. The result that comes after it, a kept
                // file or a reset, is what the two runs compare.
                recorder.stopRecording();
            }

            @Override
            public void onRecordCompleted(File file) {
                events.add("kept in " + file.getParent());
            }

            @Override
            public void onRecordReset() {
                events.add("dropped");
            }
        });
        recorder.startRecording(dir.getPath(), 3);
        // 5 s on the looper is more than the 3 s limit, so progress reaches 3 and then the
        // recording stops on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The kept file lies in the dir that was passed to startRecording.
        assertEquals(Arrays.asList("1", "2", "3", "stop", "kept in " + dir.getPath()), events);

        events.clear();
        recorder.startRecording(dir.getPath(), 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Cut off after one second, so only "1" is reported, and the clip is dropped rather than
        // kept.
        recorder.setRecording(false);
        assertEquals(Arrays.asList("1", "stop", "dropped"), events);
        assertFalse(recorder.isRecording());
    }
}
