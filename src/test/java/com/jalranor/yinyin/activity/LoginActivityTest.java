/*
 * Covers login: from the splash screen through an SMS code to profile completion, the routing of
 * profiles that are already complete, refused input, the invitation-code screen and the agreement
 * links. sendCode types a phone number and waits for the sent toast; the test server's lastCode
 * then supplies the code it issued. logIn taps login, waits until the screen finishes, and reads
 * the class name of the next activity started on the application. Some tests prepare an account
 * through ApiClient before launching the screen.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.ApplyInvitaionCodeDialog;
import com.jalranor.yinyin.widget.MainDialog;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ConfigStore2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Log in from the start; the server's token; the route by profile; refused logins. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    private void sendCode(LoginActivity login, String phone) {
        // Lets the freshly launched screen settle before the phone field is filled.
        AppHost.run(100);
        login.mPhone.setText(phone);
        login.mFetchCode.performClick();
        // The toast text is the only sign that the server accepted the send; lastCode is read only
        // after it appears.
        AppHost.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the screen and returns the class name of the screen it opens. */
    private String logIn(LoginActivity login) {
        AppHost.run(100);
        login.findViewById(R.id.login).performClick();
        AppHost.until(login::isFinishing);
        // getNextStartedActivity consumes the pending start; if nothing was started it returns
        // null and the chained call fails the test.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void codeLoginFromTheStartIssuesTheTokenAndOpensProfileCompletion() {
        // With the agreement already stored as accepted, the splash moves on, and the test expects
        // the login screen next.
        ConfigStore2.putBoolean("UserAgreement", true);
        SplashActivity splash = AppHost.launch(SplashActivity.class);
        AppHost.until(splash::isFinishing);
        Activity screen = AppHost.next();
        assertTrue(screen instanceof LoginActivity);
        LoginActivity login = (LoginActivity) screen;

        sendCode(login, "13812340000");
        login.verificationCode.setText(host.server.lastCode("13812340000"));
        assertEquals(PerfectInfoActivity.class.getName(), logIn(login));
        // A non-empty token in ConfigStore2 shows that the server's token was stored.
        assertFalse(ConfigStore2.getString("token", "").isEmpty());
    }

    @Test
    public void completeProfilesGoToInvitationCodeOrHome() {
        // a profile completed earlier, whose invitation code is not verified yet
        ApiClient api = ApiClient.getInstance();
        // Logs in and completes the profile through the API so that the screen below meets an
        // account whose invitation code is not yet verified.
        api.sendLoginSmsCode("13812340002").toObservable().blockingFirst();
        api.loginBySmsCode("13812340002", host.server.lastCode("13812340002")).toObservable().blockingFirst();
        Map<String, Object> profile = new HashMap<>();
        profile.put("nickname", "小新");
        profile.put("gender", 1);
        profile.put("age", 22);
        profile.put("avatar", "avatar/a.png");
        api.completeProfile(profile).toObservable().blockingFirst();

        LoginActivity login = AppHost.launch(LoginActivity.class);
        sendCode(login, "13812340002");
        login.verificationCode.setText(host.server.lastCode("13812340002"));
        // A complete profile without a verified invitation code is routed to
        // InvitationCodeActivity.
        assertEquals(InvitationCodeActivity.class.getName(), logIn(login));

        login = AppHost.launch(LoginActivity.class);
        // After switching to password login, the verificationCode field takes the password.
        login.findViewById(R.id.tv_passwordLogin).performClick();
        login.mPhone.setText("13900000006");
        login.verificationCode.setText("123456");
        assertEquals(MainActivity.class.getName(), logIn(login));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndEmptyPhoneIsRefused() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        // With the phone field empty, the tap is refused with a toast and no code is sent.
        login.mFetchCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A null lastCode for the empty number confirms that the server never received a send.
        assertNull(host.server.lastCode(""));

        sendCode(login, "13812340001");
        // A code that was not issued, so the server answers with its error message.
        login.verificationCode.setText("000000");
        login.findViewById(R.id.login).performClick();
        AppHost.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login starts no screen and leaves the login screen open.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void acceptedInvitationCodeSaysSoAndOpensHome() {
        ApiClient api = ApiClient.getInstance();
        api.sendLoginSmsCode("13812340003").toObservable().blockingFirst();
        api.loginBySmsCode("13812340003", host.server.lastCode("13812340003")).toObservable().blockingFirst();
        InvitationCodeActivity invite = AppHost.launch(InvitationCodeActivity.class);
        AppHost.run(200);
        ((EditText) invite.findViewById(R.id.et_code)).setText("YY2024");
        // The code typed just above is accepted by the test server, and the screen toasts its
        // success and starts MainActivity.
        invite.findViewById(R.id.btn_confirm).performClick();
        AppHost.until(() -> "邀请码验证成功，欢迎加入音音".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachAgreementLinkOnTheLoginScreenOpensItsOwnPage() {
        LoginActivity login = AppHost.launch(LoginActivity.class);
        // The agreement text is the first child of the protocol layout.
        TextView protocol = (TextView) ((ViewGroup) login.findViewById(R.id.layout_loginProtocol)).getChildAt(0);
        Spanned text = (Spanned) protocol.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected, one per agreement.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each link's title is read from the text range its span covers.
            String title = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(protocol);
            UserAgreementActivity page = (UserAgreementActivity) AppHost.next();
            // The opened page's title, wrapped in the book-title brackets, must equal the link
            // text, which proves each link opens its own page.
            assertEquals(title, "《" + page.mTxtTitle.getText() + "》");
        }
    }

    @Test
    public void aFreeInvitationCodeComesOnlyOnceAnOperatorApprovesTheApplication() {
        ApiClient api = ApiClient.getInstance();
        api.sendLoginSmsCode("13812340003").toObservable().blockingFirst();
        // The uid is kept so the test server can approve this account's application later.
        long uid = api.loginBySmsCode("13812340003", host.server.lastCode("13812340003")).toObservable().blockingFirst()
                .getUserInfo().getUid();
        InvitationCodeActivity screen = AppHost.launch(InvitationCodeActivity.class);
        AppHost.run(300);
        screen.findViewById(R.id.tv_get).performClick();
        AppHost.until(() -> "邀请码已经在路上，马上抵达".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.tv_apple).performClick();
        // The apply dialog is the first shown dialog after the tap.
        ApplyInvitaionCodeDialog apply = (ApplyInvitaionCodeDialog) AppHost.shownDialogs().get(0);
        apply.mEtCity.setText("北京");
        apply.mEtChannel.setText("朋友推荐");
        apply.mConfirm.performClick();
        // A MainDialog appearing marks that the application was submitted.
        AppHost.until(() -> AppHost.shownDialogs().stream().anyMatch(d -> d instanceof MainDialog));
        // approveInviteCode returns true when the server records the approval for this uid.
        assertTrue(host.server.approveInviteCode(uid));
        AppHost.run(1000); // both dialogs' buttons are R.id.confirm: a tap within 1 s is dropped as a fast click
        AppHost.shownDialogs().get(0).findViewById(R.id.confirm).performClick();
        // The circle becoming visible shows that the screen has picked up the approved code.
        AppHost.until(() -> screen.findViewById(R.id.iv_circle).getVisibility() == View.VISIBLE);

        // Another second passes so that the next tap is not dropped as a fast click.
        AppHost.run(1000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens asked for before the tap
        }
        // The same button that earlier only toasted now starts MainActivity, because the code has
        // been approved.
        screen.findViewById(R.id.tv_get).performClick();
        AppHost.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
