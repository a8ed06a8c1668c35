/*
 * Runs the password reset screen: the user enters a phone number, asks for an SMS code, then
 * submits phone, code and new password. onViewClicked validates the input and starts requests
 * through ApiClient. Successful results go to static consumer classes that hold the activity only
 * weakly, and failures go to inline ApiCallback handlers. After a code is sent, a 60-tick
 * countdown drives the fetch-code button's label. A global layout listener keeps the focused field
 * in view as the layout changes.
 */
package com.jalranor.yinyin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RxSchedulers;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ApiObservable;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPwdActivity extends BaseActivity{

    @BindView(R.id.phone)
    public EditText mPhone;
    @BindView(R.id.verification_code)
    public EditText mVerificationCode;
    @BindView(R.id.fetch_code)
    public TextView mFetchCode;
    @BindView(R.id.password)
    public EditText mPassword;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.iv_eyes)
    public ImageView mIvEyes;

    public boolean passwordVisible;
    /**
     * 布局变化时滚动到底部，并让当前输入框保持焦点
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver
            .OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The focus is read before scrolling because fullScroll may move focus; this lets the
            // same EditText be refocused afterwards.
            View currentFocusView = layout.findFocus();
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            if (currentFocusView != null && currentFocusView instanceof EditText) {
                currentFocusView.requestFocus();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        initView();
    }

    public final void initView() {
        // Touching the content area hides the soft keyboard; returning false leaves the touch
        // unconsumed, so other handling of it still runs.
        mLlContent.setOnTouchListener((v, event) -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return false;
        });
        layout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before the field is nulled, since the observer would otherwise
        // keep calling onGlobalLayout, which reads layout and scrollView.
        layout.getViewTreeObserver()
                .removeOnGlobalLayoutListener(globalLayoutListener);
        globalLayoutListener = null;
        super.onDestroy();
    }

    /**
     * Handles a successful SMS code request without holding the activity; if the activity is gone,
     * the result is dropped. Otherwise it starts the countdown, closes the progress dialog, and
     * shows the server message only when it is non-empty.
     */
    public static class FetchCodeResultConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<ResetPwdActivity> activityRef;

        public FetchCodeResultConsumer(ResetPwdActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject result) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            String message = result.getMsg();
            startCountdown(activityRef.get());
            activityRef.get().dismissMessageDialog();
            if (TextUtils.isEmpty(message)) {
                return;
            }
            ToastUtil.show(App.getAppContext(), message);
        }
    }

    /**
     * 验证码发送成功后倒计时60秒
     *
     * @param activity activity
     */
    public static void startCountdown(ResetPwdActivity activity) {
        activity.startCountdown();
    }

    /**
     * Emits one tick per second, 60 times, mapping tick n to 59 minus n: the first tick gives 59
     * and the last gives 0, when FetchCodeCountdownConsumer re-enables the button. Values arrive
     * on the main thread because they update a view; on error the button is re-enabled at once.
     */
    public final void startCountdown() {
        RequestHandle requestHandle = ApiObservable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> (int) (60 - aLong - 1))
                .observeOn(RxSchedulers.main())
                .subscribe(new FetchCodeCountdownConsumer(this),
                               new ApiCallback("") {
                                            @Override
                                            public void onError(ForestException e) {
                                            mFetchCode.setEnabled(true);
                            }
                        });
        disposables.add(requestHandle);
    }

    /**
     * 显示验证码发送倒数计时
     */
    public static class FetchCodeCountdownConsumer implements ResultConsumer<Integer> {
        public WeakReference<ResetPwdActivity> activityRef;

        public FetchCodeCountdownConsumer(ResetPwdActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(Integer value) {

            ResetPwdActivity activity;
            if ((activity = activityRef.get()) == null) {
                return;
            }

            // 0 is the final countdown value, so the button is enabled and its label restored; any
            // other value shows the seconds left, so 42 becomes "42s".
            if (value == 0) {
                activity.mFetchCode.setEnabled(true);
                activity.mFetchCode.setText("获取验证码");
            } else {
                activity.mFetchCode.setText(String.format(Locale.CHINESE, "%ds", value));
            }
        }
    }

    /**
     * Shows the success toast even if the activity is gone, then finishes the activity only while
     * it is still alive.
     */
    public static class ResetPasswordResultConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<ResetPwdActivity> activityRef;


        public ResetPasswordResultConsumer(ResetPwdActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject result) {
            ToastUtil.show(App.getAppContext(), "重置密码成功");
            if(activityRef != null && activityRef.get() != null){
                activityRef.get().finish();
            }
        }
    }

    @OnClick({R.id.iv_eyes, R.id.fetch_code, R.id.btn_reset, R.id.iv_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.fetch_code: {
                String phone = mPhone.getText().toString();
                // validatePhone returns true when the phone is rejected and a toast has been
                // shown, so the click stops here.
                if (validatePhone(phone)) return;
                // Disabled before the request so further taps do nothing; the error callback or
                // the finished countdown enables it again.
                mFetchCode.setEnabled(false);
                requestVerificationCode(phone);
                break;
            }
            case R.id.iv_eyes: {
                // The assignment flips passwordVisible first and the branch follows the new value:
                // true shows plain text with the open-eye icon.
                if (passwordVisible = !passwordVisible) {
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvEyes.setImageResource(R.mipmap.open_eyes);
                } else {
                    mIvEyes.setImageResource(R.mipmap.close_eyes);
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                mPassword.setSelection(mPassword.getText().length());
                break;
            }
            // Checks run in the order phone, code, password; the first failure shows its toast and
            // returns, so each tap gives one message and sends no request.
            case R.id.btn_reset:
                String phone = mPhone.getText().toString();
                if (validatePhone(phone)) {
                    return;
                }
                String code = mVerificationCode.getText().toString();
                if (validateCode(code)) {
                    return;
                }
                String password = mPassword.getText().toString();
                if (validatePassword(password)) {
                    return;
                }

                submitPasswordReset(phone, code, password);
                break;
        }
    }

    /**
     * Returns true, after a toast, when the password is empty or its length falls outside 6 to 16.
     * Only the length is checked, so "abc123" passes and a 17-character string fails.
     */
    public final boolean validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(getApplicationContext(), "密码不能为空");
            return true;
        }
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.show(getApplicationContext(), "密码为6-16位字母或数字");
            return true;
        }
        return false;
    }

    public final boolean validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getApplicationContext(), "验证码不能为空");
            return true;

        }
        // matches requires the whole string to fit, so exactly six digits pass: "123456" passes,
        // while "12345" and "1234567" fail.
        Pattern pattern = Pattern.compile("[\\d]{6}");
        Matcher matcher = pattern.matcher(code);
        if (!matcher.matches()) {
            ToastUtil.show(getApplicationContext(), "验证码错误");
            return true;
        }
        return false;
    }

    public final boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getApplicationContext(), "手机号不能为空");
            return true;
        }
        // With matches, this accepts exactly 11 digits whose first digit is 1; a 10-digit string
        // or one starting with 2 is rejected.
        Pattern pattern = Pattern.compile("1[\\d]{10}");
        Matcher matcher = pattern.matcher(phone);
        if (!matcher.matches()) {
            ToastUtil.show(getApplicationContext(), "请填写正确的手机号");
            return true;
        }
        return false;
    }

    /**
     * Shows a progress dialog, then requests an SMS code; success goes to FetchCodeResultConsumer.
     * On failure the button is re-enabled, the dialog is closed, and the error message is shown,
     * with a fixed text used when the message is empty.
     */
    public final void requestVerificationCode(String phone) {
        showMessageDialog(null);
        RequestHandle requestHandle = ApiClient.getInstance()
                .sendResetSmsCode(phone)
                .subscribe(new FetchCodeResultConsumer(this),
                               new ApiCallback("/e3/oltrm/hvmw-hnh") {

                                            @Override
                                            public void onError(ForestException e) {
                                            mFetchCode.setEnabled(true);
                                            String errorMessage = e.getMessage();
                                            dismissMessageDialog();
                                            ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(errorMessage) ? "获取验证码失败" : errorMessage);
                            }
                        });
        disposables.add(requestHandle);
    }

    /**
     * Shows a progress dialog and sends the reset request; success is handled by
     * ResetPasswordResultConsumer. Failure closes the dialog and shows a fixed retry message
     * rather than the error text.
     */
    public final void submitPasswordReset (String phone, String code, String password){
        showMessageDialog("正在重置...");
        RequestHandle requestHandle = ApiClient.getInstance()
                .resetPassword(phone, code, password)
                .subscribe(new ResetPasswordResultConsumer(this),
                               new ApiCallback("/e3/oltrm/ivhvg-kdw") {

                                            @Override
                                            public void onError(ForestException e) {
                                            dismissMessageDialog();
                                            ToastUtil.show(App.getAppContext(), "重置密码失败，请重试");
                            }
                        });
        disposables.add(requestHandle);
    }
}
