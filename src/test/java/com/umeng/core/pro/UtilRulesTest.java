/*
 * Runs three UI helper rules under a plain Application, so the app's own Application class is not
 * started. SingleClickListener drops a repeat tap on the same view. TimeFormatter shows elapsed
 * times, and TimeFormatUtils shows durations. OptionPicker hands back the tapped row and closes.
 */
package com.umeng.core.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

    @Test
    public void secondFastTapOnSameViewIsDroppedUntilASecondHasPassed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(activity);
        // The view gets an id before its listener is attached.
        button.setId(4201);
        int[] clicks = {0};
        button.setOnClickListener(new SingleClickListener(activity) {
            @Override
            public void onSingleClick(View view) {
                clicks[0]++;
            }
        });
        button.performClick();
        // The second tap comes at once, so it must be dropped.
        button.performClick();
        assertEquals(1, clicks[0]);
        // Robolectric's clock moves 1.1 s, past the one-second window, so the third tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        button.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void listTimesShowElapsedTimeAndDurationsShowMinutesAndSeconds() {
        // TimeFormatter takes epoch seconds, not milliseconds.
        long now = System.currentTimeMillis() / 1000L;
        // The extra 60 s keeps each elapsed time just past a whole unit, so the count is 3 days
        // and 5 hours, not one less.
        assertEquals("3天前", TimeFormatter.format(now - 3 * 86400L - 60));
        assertEquals("5小时前", TimeFormatter.format(now - 5 * 3600L - 60));
        // 20 s is still shown as one minute ago.
        assertEquals("1分钟前", TimeFormatter.format(now - 20));
        // 65 s is 1 minute 5 s, and both parts are zero-padded to two digits.
        assertEquals("01:05", TimeFormatUtils.formatDuration(65));
    }

    @Test
    public void optionPickerReportsTappedItemAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OptionPicker<String> picker = new OptionPicker<>(activity, Arrays.asList("170", "171", "172"));
        picker.setUnit("CM");
        String[] picked = {null};
        picker.setOnPicked((index, value) -> picked[0] = index + ":" + value);
        picker.show();
        // Lets the list inside the shown dialog lay out, so that row 1 has a view holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        picker.listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The callback gets the index and the value of the tapped row.
        assertEquals("1:171", picked[0]);
        assertFalse(picker.isShowing());
    }
}
