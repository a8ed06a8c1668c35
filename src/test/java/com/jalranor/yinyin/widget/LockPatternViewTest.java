/*
 * Checks how LockPatternView detects a pattern. The test lays the view out at 900 by 900 pixels in
 * a Robolectric activity and feeds it a made-up drag of touch events. A PatternListener wraps the
 * view and collects each finished pattern through setOnComplete. The test then counts the
 * completions and reads the row and column of each cell in order.
 */
package com.jalranor.yinyin.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.umeng.core.pro.PatternListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockPatternViewTest {

    /**
     * The app lock counts the cells of a pattern (fewer than 4 are refused): a dot passed over is
     * linked, and a dot touched again is not counted twice.
     */
    @Test
    public void dragLinksPassedOverDotOnceAndReportsPatternOnRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LockPatternView view = new LockPatternView(activity);
        activity.setContentView(view);
        // Exact 900-pixel specs give the 3 by 3 grid cells 300 pixels wide. Without measure and
        // layout the view has no size, and no touch would map to a cell.
        view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 900, 900);
        List<List<LockPatternView.Cell>> detected = new ArrayList<>();
        PatternListener listener = new PatternListener(view);
        listener.setOnComplete(detected::add);
        view.setOnPatternListener(listener);

        // Cell centres are at 150, 450 and 750: top-left, jump to top-right, back over the top
        // middle (already linked), then down to the centre.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        // Jumping from column 0 to column 2 in one move passes over column 1, which the view links
        // in between, so (0,1) comes before (0,2).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 750, 150, 0));
        // Moving back onto the top middle adds nothing, since that cell is already part of the
        // pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 450, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 450, 450, 0));
        // The pattern is reported only on release, and only once.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 450, 450, 0));

        assertEquals(1, detected.size());
        List<LockPatternView.Cell> pattern = detected.get(0);
        // The result has four cells, with the passed-over middle counted once and the centre last.
        assertEquals(4, pattern.size());
        int[][] expected = {{0, 0}, {0, 1}, {0, 2}, {1, 1}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], pattern.get(i).getRow());
            assertEquals(expected[i][1], pattern.get(i).getColumn());
        }
    }
}
