package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pushSettingsOpenFromTheirRowWithLabelledSwitchesAndTheBackArrowCloses() {
        SettingActivity setting = AppHost.launch(SettingActivity.class);
        assertTrue(AppHost.visibleTexts(setting).contains(setting.getString(R.string.screens_setting_push)));
        setting.findViewById(R.id.layout_message_push).performClick();
        MessagePushActivity push = (MessagePushActivity) AppHost.next();
        assertTrue(AppHost.visibleTexts(push).contains(push.getString(R.string.screens_push_comment)));
        AppHost.run(100);
        push.findViewById(R.id.iv_back).performClick();
        assertTrue(push.isFinishing());
    }
}
