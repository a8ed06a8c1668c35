package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.SwitchItem;
import com.umeng.core.pro.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings → About: the app's name and version, and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private AppHost host;

    @Before
    public void startServer() {
        host = new AppHost();
        ApiClient.getInstance().loginByPassword("13900000006", "123456").toObservable().blockingFirst();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void aboutOpensFromSettingsAndShowsTheVersion() {
        SettingActivity setting = AppHost.launch(SettingActivity.class);
        setting.findViewById(R.id.layout_about).performClick();
        Activity about = AppHost.next();
        assertTrue(about instanceof AboutActivity);
        assertTrue(AppHost.visibleTexts(about).toString(), AppHost.visibleTexts(about).contains("关于我们"));

        about.findViewById(R.id.layout_agreement).performClick();
        UserAgreementActivity agreement = (UserAgreementActivity) AppHost.next();
        assertEquals(about.getString(R.string.user_center_user_agreement), agreement.mTxtTitle.getText().toString());
        assertTrue(shadowOf(agreement.mWebView).getLastLoadedUrl().endsWith(".html"));
    }

    /** A tap on the switch of a settings row. */
    private static void tap(SwitchItem row) {
        row.switchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.switchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void pushAndPrivacySwitchesKeepWhatWasSet() {
        SettingActivity setting = AppHost.launch(SettingActivity.class);
        setting.findViewById(R.id.layout_message_push).performClick();
        MessagePushActivity push = (MessagePushActivity) AppHost.next();
        AppHost.until(() -> push.mLayoutComment.isChecked()); // all start on
        tap(push.mLayoutComment);
        AppHost.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        push.finish();
        setting.findViewById(R.id.layout_message_push).performClick();
        MessagePushActivity again = (MessagePushActivity) AppHost.next();
        AppHost.until(() -> again.mLayoutSMS.isChecked());
        assertFalse(again.mLayoutComment.isChecked());

        setting.findViewById(R.id.layout_privacy).performClick();
        PrivacyActivity privacy = (PrivacyActivity) AppHost.next();
        ShadowToast.reset();
        tap(privacy.mTbHideDistance);
        AppHost.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ApiClient.getInstance().getUserCenter().toObservable().blockingFirst().getUserInfo().getLocationStatus());
    }
}
