/*
 * Drives the AudioManager singleton against Robolectric's ShadowMediaPlayer and records the
 * listener's callbacks in order. It first plays one clip through to its end, then starts a second
 * clip and stops it partway. The shadow player only knows the clips registered with addMediaInfo
 * beforehand.
 */
package com.umeng.core.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Voice playback (set-voice screen): a clip that plays to its end completes once; a stop is a stop. */
@RunWith(RobolectricTestRunner.class)
public class AudioManagerTest {

    @Test
    public void clipPlayedToItsEndCompletesOnceAndAStopIsReportedAsStopped() {
        String clip = "/sdcard/voice.m4a", again = "/sdcard/again.m4a";
        // Each clip is given a length of 3000 ms and no prepare delay, so playback starts as soon
        // as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(again), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<String> events = new ArrayList<>();
        AudioManager audio = AudioManager.getInstance();
        audio.addListener(new AudioPlayCallback() {
            @Override
            public void onPlayStarted() {
                events.add("started");
            }

            @Override
            public void onPlayStopped() {
                events.add("stopped");
            }

            @Override
            public void onPlayCompleted() {
                events.add("completed");
            }
        });
        audio.setSource(clip);
        audio.togglePlayback();
        // 4 s passes the 3 s clip, so its end fires, and completion comes without any stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList("started", "completed"), events);

        events.clear();
        audio.setSource(again);
        audio.togglePlayback();
        // 500 ms leaves the clip unfinished, so stop must report stopped and never completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        audio.stop();
        assertEquals(Arrays.asList("started", "stopped"), events);
    }
}
