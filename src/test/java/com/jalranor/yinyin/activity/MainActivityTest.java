/*
 * Checks MainActivity's tab host. It starts on the city tab, each tab button shows exactly one
 * fragment of the expected type, all four fragments tagged main_tab_0 to main_tab_3 stay added,
 * and an EventBus ChatMessageNumBean sets the unread badge. A second test publishes a newer
 * version on the test server and checks that the upgrade dialog appears only once across tab
 * switches. The shown helper returns the one visible tab fragment and fails if two are visible.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ChatMessageNumBean;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.PiazzaFragment;
import com.jalranor.yinyin.fragment.UserFragment;
import com.jalranor.yinyin.message.chat.conversation.ChatConversationFragment;
import com.jalranor.yinyin.widget.UpgradeDialog;
import com.umeng.core.pro.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The home screen: its four tabs, switching between them, and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void opensWithItsFourTabsAndSwitchesBetweenThem() {
        ApiClient.getInstance().loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.run(300);
        assertTrue(main.mRbCity.isChecked());
        assertTrue(shown(main) instanceof CityFragment);

        // Parallel arrays: index i pairs a tab button with the fragment class it must show, ending
        // on the city tab where the screen started.
        int[] tabs = {R.id.rb_appointment, R.id.rb_message, R.id.rb_user, R.id.rb_city};
        Class<?>[] kinds = {PiazzaFragment.class, ChatConversationFragment.class, UserFragment.class, CityFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppHost.run(100);
            assertTrue(kinds[i].isInstance(shown(main)));
            // The static flag is true only while the appointment tab is checked.
            assertEquals(tabs[i] == R.id.rb_appointment, MainActivity.isAppointmentChecked);
        }
        // All four fragments remain added after being visited, so switching tabs hides and shows
        // them rather than removing them.
        for (int i = 0; i < 4; i++) {
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_" + i).isAdded());
        }

        // The badge is read right after the post with no looper run in between.
        EventBus.getDefault().post(new ChatMessageNumBean(3));
        assertEquals(View.VISIBLE, main.mUnreadPointView.getVisibility());
        assertEquals("3", main.mUnreadPointView.getText().toString());
    }

    /** The one tab fragment showing; fails when more than one shows. */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // String.valueOf turns a null tag into text, so fragments without a tag are skipped
            // without throwing.
            if (String.valueOf(fragment.getTag()).startsWith("main_tab_") && fragment.isVisible()) {
                // Any second visible tab fragment fails the test at once.
                assertFalse("two tabs show at once", shown != null);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogOnceWhenHomeOpens() {
        host.server.publishVersion(240, "2.4.0"); // the app is 2.3.0 (230)
        ApiClient.getInstance().loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        // The dialog appears on launch after the login, without any tab action.
        AppHost.until(() -> AppHost.shownDialogs().stream().anyMatch(d -> d instanceof UpgradeDialog));
        main.findViewById(R.id.rb_user).performClick();
        main.findViewById(R.id.rb_city).performClick();
        AppHost.run(500);
        // ShadowDialog counts every dialog shown during the test, so a second upgrade dialog
        // raised by a tab switch would make the size 2.
        List<Dialog> upgrades = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpgradeDialog).collect(Collectors.toList());
        assertEquals(1, upgrades.size());
        // The dialog body is the release text the server returned for that version.
        assertEquals("修复已知问题\n优化体验", ((UpgradeDialog) upgrades.get(0)).mTvContent.getText().toString());
    }
}
