/*
 * Launches the welcome guide and checks the first page: its text, three indicator dots and a
 * hidden button. It then jumps to the last page to check that page's text, the moved highlight dot
 * and the now-visible button. Finally it taps the button and expects the guide to finish and start
 * the login screen. AppHost.run(100) is called after the launch and after the page change, before
 * any views are read.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RelativeLayout;

import com.jalranor.yinyin.AppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide pages, their dots, and the button on the last page that goes on to login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void guidePagesEndWithTheButtonToLogin() {
        WelcomeActivity welcome = AppHost.launch(WelcomeActivity.class);
        AppHost.run(100);
        assertEquals(3, welcome.mIn_ll.getChildCount());
        assertTrue(AppHost.visibleTexts(welcome).contains("同城真人交友，遇见身边的TA"));
        assertEquals(View.GONE, welcome.mButton.getVisibility());

        // Passing false skips the scroll animation, so page 2 becomes current at once rather than
        // over several frames.
        welcome.mViewPager.setCurrentItem(2, false);
        AppHost.run(100);
        assertTrue(AppHost.visibleTexts(welcome).contains("发布动态，让更多人认识你"));
        // The highlight dot sits page index times dotDistance from the left, so on page 2 its left
        // margin is 2 * dotDistance.
        assertEquals(2 * welcome.dotDistance, ((RelativeLayout.LayoutParams) welcome.mLight_dots.getLayoutParams()).leftMargin);
        assertEquals(View.VISIBLE, welcome.mButton.getVisibility());

        welcome.mButton.performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
