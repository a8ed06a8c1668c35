/*
 * Runs SplashActivity against the test server through AppHost and checks where it leads. A first
 * start shows the privacy dialog; agreeing stores a flag and loads the global config, and the
 * splash then goes to login or, for a signed-in user, past a countdown ad to home. A start after
 * the invitation gate, with a lock pattern saved, lands on the app lock. ConfigStore2 holds the
 * agreement flag that decides whether the dialog appears, so tests that start past it set the flag
 * and sign in through ApiClient before launching. homeAfterStart is shared by the tests that need
 * the home screen shaped by the server's config.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.PiazzaFragment;
import com.jalranor.yinyin.message.chat.activity.ChatMessageActivity;
import com.jalranor.yinyin.widget.LockPatternView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.GestureLockManager;
import com.umeng.core.pro.PrivacyDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.TreeMap;

/** Privacy terms on first start, the global config, the route and the ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void firstStartShowsPrivacyDialogAndDisagreeClosesTheApp() {
        SplashActivity splash = AppHost.launch(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_disagree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Disagreeing stores nothing: a read with default false still gives false.
        assertFalse(ConfigStore2.getBoolean("UserAgreement", false));
    }

    @Test
    public void agreeStoresTheFlagLoadsTheConfigAndOpensLogin() {
        SplashActivity splash = AppHost.launch(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(ConfigStore2.getBoolean("UserAgreement", false));

        AppHost.until(splash::isFinishing);
        // globalBean is private, so ReflectionHelpers reads it. Its URL must be the test server's
        // base URL.
        GlobalBean config = ReflectionHelpers.getField(splash, "globalBean");
        assertEquals(host.server.baseUrl(), config.getUrl());
        // The server's config here has nextPage 0, and with no one signed in the splash then
        // starts LoginActivity.
        assertEquals(0, config.getNextPage());
        // one-key login is unavailable here, so the login screen opens
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInStartShowsTheServersAdWithCountdownAndSkipGoesHome() {
        // Setting the flag first keeps the privacy dialog away, so the splash goes straight to the
        // signed-in path.
        ConfigStore2.putBoolean("UserAgreement", true);
        ApiClient.getInstance().loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        SplashActivity splash = AppHost.launch(SplashActivity.class);
        TextView skip = splash.findViewById(R.id.tv_skip);

        // The skip button turning visible is the wait condition for the ad having been shown.
        AppHost.until(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_advertising).getVisibility());
        // The countdown reads 3 and, after 1000 ms, reads 2: one step per second.
        assertEquals("跳过 3", skip.getText().toString());
        AppHost.run(1000);
        assertEquals("跳过 2", skip.getText().toString());

        skip.performClick();
        // The splash finishes right after the click, without waiting for the countdown to run out.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** 王哲 (a man) starts signed in and skips the ad: home as the server's config sets it. */
    private MainActivity homeAfterStart() {
        ConfigStore2.putBoolean("UserAgreement", true);
        ApiClient.getInstance().loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        SplashActivity splash = AppHost.launch(SplashActivity.class);
        // The wait for the skip button comes before the click, so the ad has been shown when it is
        // skipped.
        AppHost.until(() -> splash.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.tv_skip).performClick();
        MainActivity main = (MainActivity) AppHost.next();
        // The home screen gets 300 ms to attach its tab fragments before callers look them up by
        // tag.
        AppHost.run(300);
        return main;
    }

    @Test
    public void theCityAndSquareTabsAreTheServersConfig() {
        MainActivity main = homeAfterStart();
        CityFragment city = (CityFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // The city tab's titles are the server's three labels, in order.
        assertEquals(Arrays.asList("附近", "认证", "新人"), city.tabTitles);
        assertEquals("新人", city.tvCitiyTab2.getText().toString()); // the third label is the layout's
        main.mRbAppointment.setChecked(true);
        AppHost.run(300);
        // The second tab's fragment is looked up only after its radio button is checked and 300 ms
        // have passed.
        PiazzaFragment square = (PiazzaFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        assertEquals("动态", square.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("点玩", square.mTabLayout.getTabAt(1).getText().toString());
        assertEquals(View.GONE, square.mTvMyPlay.getVisibility()); // the first tab, 动态, has the filter instead
    }

    @Test
    public void sharingSendsTheServersShareTextAndServiceOpensTheServersServiceChat() {
        MainActivity main = homeAfterStart();
        main.mRbUser.setChecked(true);
        AppHost.run(300);
        main.findViewById(R.id.layout_service).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The service row opens a chat whose sessionId is yy_service.
        assertEquals("yy_service", chat.getStringExtra("sessionId"));

        Intent intent = new Intent(main, PersonalDetailsActivity.class);
        intent.putExtra("uid", 10001);
        intent.putExtra("eventCode", 1);
        PersonalDetailsActivity profile = AppHost.launch(intent);
        AppHost.run(300);
        profile.findViewById(R.id.iv_share).performClick();
        assertEquals("来这里认识同城的朋友", profile.shareDialog.title);
        // The share link carries the signed-in user's uid, 10005, not the viewed profile's 10001,
        // after the server's base URL and invite.html.
        assertEquals(host.server.baseUrl() + "invite.html?shareUid=10005", profile.shareDialog.shareUrl);
    }

    @Test
    public void aStartAfterTheInvitationGateAsksForTheAppLockWithImSignedIn() {
        ConfigStore2.putBoolean("UserAgreement", true);
        ApiClient api = ApiClient.getInstance();
        String phone = "13700000009"; // a new user: registers, completes the profile, passes the gate
        api.sendLoginSmsCode(phone).toObservable().blockingFirst();
        // lastCode reads the code the test server issued for this phone, so the SMS sign-in needs
        // no device.
        api.loginBySmsCode(phone, host.server.lastCode(phone)).toObservable().blockingFirst();
        TreeMap<String, Object> profile = new TreeMap<>();
        profile.put("nickname", "新朋友");
        profile.put("avatar", "a.png");
        profile.put("gender", 0);
        api.completeProfile(profile).toObservable().blockingFirst();
        // A second code and sign-in follow the profile completion, and the gate below runs on that
        // second session.
        api.sendLoginSmsCode(phone).toObservable().blockingFirst();
        api.loginBySmsCode(phone, host.server.lastCode(phone)).toObservable().blockingFirst();
        InvitationCodeActivity gate = AppHost.launch(InvitationCodeActivity.class);
        ((EditText) gate.findViewById(R.id.et_code)).setText("YY2024");
        gate.findViewById(R.id.btn_confirm).performClick();
        // A valid code on the gate must lead to MainActivity.
        assertTrue(AppHost.awaitNext() instanceof MainActivity);
        GestureLockManager lock = new GestureLockManager();
        // These four cells become the saved lock pattern, which makes the next start ask for it.
        lock.savePattern(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(1, 1),
                LockPatternView.Cell.of(2, 2), LockPatternView.Cell.of(2, 1)));
        try {
            // Requests the home screen made earlier are dropped, so settle only sees what the new
            // splash starts.
            shadowOf(gate.getApplication()).clearNextStartedActivities(); // what home asked for before the restart
            Activity landed = AppHost.settle(AppHost.launch(SplashActivity.class));
            assertTrue(landed.toString(), landed instanceof AppLockActivity);
            IMMessage hello = MessageBuilder.createTextMessage("yy_service", SessionTypeEnum.P2P, "你好");
            NIMClient.getService(MsgService.class).sendMessage(hello, false);
            // The message reaching the success status shows that the IM session was signed in
            // during this start.
            assertEquals(MsgStatusEnum.success, hello.getStatus());
        } finally {
            // The pattern is cleared even when an assertion fails, so later tests do not start
            // behind the app lock.
            lock.clearPattern();
        }
    }
}
