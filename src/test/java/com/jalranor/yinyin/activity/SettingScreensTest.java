package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.LockPatternView;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.SingleSelectItem;

import com.jalranor.yinyin.widget.SwitchItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.umeng.core.pro.ApiClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings → About: the app's name and version, and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void signIn() {
        ApiClient.getInstance().loginByPassword("13900000006", "123456").toObservable().blockingFirst();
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

    /** Draws a pattern through the given dots (row * 3 + column) on the lock screen. */
    private static void draw(AppLockActivity lock, int... dots) {
        LockPatternView view = lock.mLockPatternView;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10L, action, view.centerX(dot % 3), view.centerY(dot / 3), 0));
        }
        AppHost.run(700);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void wrongUnlockPatternTellsTheTriesLeft() {
        SettingActivity setting = AppHost.launch(SettingActivity.class);
        setting.findViewById(R.id.layout_gesture_password).performClick();
        AppLockActivity set = (AppLockActivity) AppHost.next();
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        AppHost.until(set::isFinishing);

        // the next launch asks for the pattern, as the splash opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppLockActivity.class);
        AppLockActivity unlock = AppHost.launch(intent.putExtra("from", "SplashActivity"));
        draw(unlock, 0, 3, 6, 7);
        assertEquals("图案错误，还可以尝试4次", unlock.mWarning.getText().toString());
    }

    private static void choose(PrivacyActivity privacy, String label) {
        for (int i = 0; i < privacy.mPersonalSelect.getChildCount(); i++) {
            View row = privacy.mPersonalSelect.getChildAt(i);
            if (row instanceof SingleSelectItem && label.equals(((SingleSelectItem) row).getLabel())) {
                row.performClick();
            }
        }
        AppHost.run(500);
    }

    private static String dialogTitle() {
        MainDialog dialog = (MainDialog) AppHost.shownDialogs().get(0);
        dialog.dismiss();
        return dialog.mTvTitle.getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachPrivacyOptionDoesWhatItsLabelSays() {
        String photoCheck = "所有人都必须发照片让你验证身份后才能浏览你的主页，确定吗？";
        SettingActivity setting = AppHost.launch(SettingActivity.class);
        setting.findViewById(R.id.layout_privacy).performClick();
        PrivacyActivity his = (PrivacyActivity) AppHost.next();
        choose(his, "查看我的主页前需发照片给我验证");
        assertEquals(photoCheck, dialogTitle());

        ApiClient.getInstance().loginByPassword("13800000002", "123456").toObservable().blockingFirst();
        PrivacyActivity hers = AppHost.launch(PrivacyActivity.class);
        choose(hers, "相册付费查看，价格由我设置");
        assertTrue(dialogTitle().contains("必须付费才能查看你的相册"));
        choose(hers, "查看我的主页前需发照片给我验证");
        assertEquals(photoCheck, dialogTitle());
        choose(hers, "隐身，不在列表中展示我");
        assertTrue(AppHost.shownDialogs().isEmpty());
        AppHost.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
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
        ShadowToast.reset();
        tap(again.mLayoutPrivate); // off: private-message pushes are held all day
        AppHost.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        MixPushService.NoDisturbConfig noDisturb = NIMClient.getService(MixPushService.class).getPushNoDisturbConfig();
        assertTrue(noDisturb.isOpen());
        assertEquals("00:00-23:59", noDisturb.startTime + "-" + noDisturb.stopTime);

        setting.findViewById(R.id.layout_privacy).performClick();
        PrivacyActivity privacy = (PrivacyActivity) AppHost.next();
        ShadowToast.reset();
        tap(privacy.mTbHideDistance);
        AppHost.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ApiClient.getInstance().getUserCenter().toObservable().blockingFirst().getUserInfo().getLocationStatus());
    }

    @Test
    public void aVideoPriceSetOnceIsStillShownAfterALaterVisit() {
        ApiClient.getInstance().loginByPassword("13800000002", "123456").toObservable().blockingFirst(); // 周然, a goddess
        ActivityController<PrivacyActivity> setting = Robolectric.buildActivity(PrivacyActivity.class).setup();
        PrivacyActivity first = setting.get();
        first.mFlVideo.performClick();
        first.albumPaymentDialog.mEtCost.setText("5");
        first.albumPaymentDialog.mConfirm.performClick();
        AppHost.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        setting.pause().stop().destroy();
        Robolectric.buildActivity(PrivacyActivity.class).setup().pause().stop().destroy(); // a look that changes nothing
        assertEquals("5 元", AppHost.launch(PrivacyActivity.class).mTvVideoMoney.getText().toString());
    }
}
