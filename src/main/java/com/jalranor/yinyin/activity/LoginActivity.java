/*
 * Signs the user in by phone with an SMS code or a password, or hands off to the WeChat login.
 * ButterKnife binds the views and routes clicks to onViewClicked, which sends each button to
 * fetchCode, login, switchLoginMode or the WeChat call. passwordLogin decides what the second
 * field holds, what the fetch-code button does and which login request is sent.
 * LoginHelper.currentActivity is set to this before each login so the shared consumer and error
 * callback report to this screen. The countdown is cancelled on destroy.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.scollimage.ScrollImageFrameLayout;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.LoginHelper;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ToastUtil;

/**
 * Login screen: phone and SMS code, or phone and password, or WeChat. A successful login goes
 * through LoginHelper.LoginConsumer, which routes by the profile; errors show the server's message
 * through LoginHelper's error callback and keep this screen.
 */
public class LoginActivity extends BaseActivity {
    /** Login type handed to LoginConsumer for phone logins (0 is WeChat, 1 one-key). */
    public static final int LOGIN_TYPE_PHONE = 2;

    public ScrollImageFrameLayout mScrollImage;
    public EditText mPhone;
    public EditText verificationCode;
    public FrameLayout mFlLoginProtocol;
    public LinearLayout mLlWx;
    public LinearLayout mLlContent;
    public TextView mFetchCode;

    /** true: the second field takes the password; false: the SMS code. */
    public boolean passwordLogin;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fills the bound fields and click bindings; no view field may be used before this call.
        ButterKnife.bind(this);
        // LoginConsumer and the error callback report to the current activity.
        LoginHelper.currentActivity = this;
    }

    @Override
    public void onDestroy() {
        // Without this, the timer would keep ticking and touching mFetchCode after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fetch_code:
                // In password mode the same button acts as forgot-password.
                if (passwordLogin) {
                    // 忘记密码
                    startActivity(new Intent(this, ResetPwdActivity.class));
                } else {
                    fetchCode();
                }
                break;
            case R.id.login:
                login();
                break;
            case R.id.tv_passwordLogin:
                switchLoginMode();
                break;
            case R.id.ll_wx:
                // Set again at each login start, because currentActivity is static and another
                // screen may have changed it since onCreate.
                LoginHelper.currentActivity = this;
                LoginHelper.loginWithWechat();
                break;
            default:
                break;
        }
    }

    public final String getPhone() {
        return mPhone.getText().toString().trim();
    }

    public final void fetchCode() {
        String phone = getPhone();
        // An empty phone sends no request; otherwise the number is sent trimmed and with no
        // further checks.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.login_phone_empty));
            return;
        }
        // Disabled while the request runs; an error enables it again, and on success the
        // countdown's end does.
        mFetchCode.setEnabled(false);
        RequestHandle rh = ApiClient.getInstance().sendLoginSmsCode(phone)
                .subscribe(result -> {
                    // The countdown starts only once the server confirms that the code was sent.
                    ToastUtil.show(this, getString(R.string.login_code_sent));
                    startCountDown();
                }, new ApiCallback("/e3/oltrm/hvmw-oltrm-xlwv") {
                    @Override
                    public void onError(ForestException e) {
                        mFetchCode.setEnabled(true);
                        String message = e.getMessage();
                        // Shows the server's message if there is one, otherwise the generic failed
                        // text.
                        ToastUtil.show(LoginActivity.this,
                                TextUtils.isEmpty(message) ? getString(R.string.login_code_failed) : message);
                    }
                });
        disposables.add(rh);
    }

    /** The code can be asked for again after 60 seconds. */
    public final void startCountDown() {
        // Sixty seconds in one-second ticks. With 59,400 ms left the label shows 59, because the
        // division truncates.
        countDownTimer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mFetchCode.setText(getString(R.string.login_code_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // The button is enabled again only when the full minute has passed.
                mFetchCode.setEnabled(true);
                mFetchCode.setText(R.string.login_fetch_code);
            }
        };
        countDownTimer.start();
    }

    public final void login() {
        String phone = getPhone();
        // Holds the SMS code or the password, depending on passwordLogin; trimming drops spaces at
        // either end.
        String secret = verificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.login_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(secret)) {
            // The empty-field message names whatever the field currently holds.
            ToastUtil.show(this, getString(passwordLogin ? R.string.login_password_empty : R.string.login_code_empty));
            return;
        }
        LoginHelper.currentActivity = this;
        showMessageDialog("");
        // The mode picks the request; both go to the same LoginConsumer with the phone login type
        // and to the shared error callback.
        RequestHandle rh = (passwordLogin
                ? ApiClient.getInstance().loginByPassword(phone, secret)
                : ApiClient.getInstance().loginBySmsCode(phone, secret))
                .subscribe(new LoginHelper.LoginConsumer(LOGIN_TYPE_PHONE), LoginHelper.getLoginErrorCallback());
        disposables.add(rh);
    }

    /** Switches the second field between SMS code and password. */
    public final void switchLoginMode() {
        passwordLogin = !passwordLogin;
        // Cleared so that a typed code is not sent as a password, or the other way round.
        verificationCode.setText("");
        TextView switchView = findViewById(R.id.tv_passwordLogin);
        if (passwordLogin) {
            verificationCode.setHint(R.string.login_password_hint);
            // Masked text for the password; code mode below takes digits only.
            verificationCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            switchView.setText(R.string.login_by_code);
            // A running countdown is cancelled so its onTick and onFinish cannot overwrite the
            // forgot-password label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Enabled even if a countdown had disabled it.
            mFetchCode.setEnabled(true);
            mFetchCode.setText(R.string.login_forget_password);
        } else {
            verificationCode.setHint(R.string.login_code_hint);
            verificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            switchView.setText(R.string.login_by_password);
            // Back in code mode the button stays enabled from the password branch, so a new code
            // can be asked for at once, even if the last countdown had not ended.
            mFetchCode.setText(R.string.login_fetch_code);
        }
    }
}
