/*
 * Lets the user bind a phone number by requesting an SMS code and then submitting the phone number
 * and code together. Clicks on the back icon, the send button and the confirm button all go
 * through onViewClicked. It validates the input and calls sendVerifyCode or bindPhone, whose
 * results come back through static observer classes that reach the activity only through weak
 * references. A successful send starts restartCountdown, which keeps the send button disabled
 * until the countdown reaches zero. The intent extra type, read in onCreate, picks the tracking
 * event id sent at each step and also changes the confirm label.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiObservable;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.RxSchedulers;
import com.umeng.core.pro.TextWatcherAdapter;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.ConfigStore2;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定手机号
 */

public class BindPhoneActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.iv_image)
    public ImageView mIvImage;
    @BindView(R.id.txt_title)
    public TextView txt_title;
    @BindView(R.id.tv_send_sms)
    public TextView mTvSendSms;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_verify_code)
    public EditText mEtVerifyCode;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.layout)
    public FrameLayout layout;
    @BindView(R.id.confirm)
    public Button mBtConfirm;
    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;

    /**
     * Read from the intent extra in onCreate with 1 as the default. The code branches on 1, 2 and
     * 3; any other value makes every tracking switch do nothing and leaves the confirm label
     * unchanged.
     */
    public int type;//1：用户详情  2：微信登陆

    public UserInfo userInfo;

    /**
     * Runs on every layout pass of layout, for example when the soft keyboard resizes the window,
     * and scrolls to the bottom so the inputs and button stay in view.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View view = layout.findFocus();
            // fullScroll can move focus to another view, so the EditText that held focus before
            // the scroll asks for it back.
            scrollView.fullScroll(View.FOCUS_DOWN);
            if (view != null && view instanceof EditText) {
                view.requestFocus();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        txt_title.setText(R.string.agent_bind_phone);
        //type=1 代表用户详情进来 type=2 代表微信登录进来
        type = getIntent().getIntExtra("type", 1);
        // Returning false lets the touch continue to the children, so hiding the keyboard does not
        // swallow taps on the content.
        mLlContent.setOnTouchListener((v, event) -> {
            //点击空白区域，收起键盘
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    v.getWindowToken(), 0);
            return false;
        });
        switch (type) {
            case 1:
                EventCounter.track("绑定手机号页", 1451);
                break;
            case 2:
                EventCounter.track("绑定手机号页", 1401);
                break;
            case 3:
                mBtConfirm.setText("确定");
                EventCounter.track("绑定手机号页", 1421);
                break;
        }
        // Kept in a field so that onDestroy can remove this same listener instance.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        initListeners();
        // The stored uid is read with 0 as the default when none has been saved.
        userInfo = UserManager.getInstance().loadUser(ConfigStore2.getLong("uid", 0));
    }

    /**
     * Must run after ButterKnife.bind because it attaches to the bound EditTexts. Touches on both
     * fields go to onTouch for tap tracking.
     */
    public final void initListeners() {
        mEtPhone.setOnTouchListener(this);
        mEtVerifyCode.setOnTouchListener(this);
        mEtPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change while the text is at least 11 characters long, so each
                // further edit sends the event again, with the current text under the key phone.
                if (s.toString().length() >= 11) {
                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("phone", s.toString());
                    switch (type) {
                        case 1:
                            EventCounter.trackWithParams("绑定手机号-输入手机号", 1453, map);
                            break;
                        case 2:
                            EventCounter.trackWithParams("绑定手机号-输入手机号", 1403, map);
                            break;
                        case 3:
                            EventCounter.trackWithParams("绑定手机号-输入手机号", 1423, map);
                            break;
                    }
                }
            }
        });
        mEtVerifyCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Like the phone watcher, this re-sends the event on every edit once the text
                // reaches 6 characters or more.
                if (s.toString().length() >= 6) {
                    switch (type) {
                        case 1:
                            EventCounter.track("绑定手机号-输入验证码", 1456);
                            break;
                        case 2:
                            EventCounter.track("绑定手机号-输入验证码", 1406);
                            break;
                        case 3:
                            EventCounter.track("绑定手机号-输入验证码", 1426);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(3)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * The generated binding class routes these three view ids here. Both texts are read before the
     * switch, even for the back icon, which ignores them.
     */
    @OnClick({R.id.iv_image, R.id.tv_send_sms, R.id.confirm})
    public void onViewClicked(View view) {
        String phone = mEtPhone.getText().toString();
        String verifyCode = mEtVerifyCode.getText().toString();
        switch (view.getId()) {
            case R.id.iv_image:
                onBackPressed();
                break;
            case R.id.tv_send_sms:
                // Tracking runs before validation, so a tap with invalid input is still counted.
                switch (type) {
                    case 1:
                        EventCounter.trackWithType("绑定手机号-获取验证码", 1454, type);
                        break;
                    case 2:
                        EventCounter.trackWithType("绑定手机号-获取验证码", 1404, type);
                        break;
                    case 3:
                        EventCounter.trackWithType("绑定手机号-获取验证码", 1424, type);
                        break;
                }
                // validatePhone shows its own toast on failure, so this branch shows nothing else.
                if (validatePhone(phone)) {
                    sendVerifyCode(phone);
                }
                break;
            case R.id.confirm:
                switch (type) {
                    case 1:
                        EventCounter.trackWithType("用户详情-绑定手机号-绑定", 1457, type);
                        break;
                    case 2:
                        EventCounter.trackWithType("微信注册-绑定手机号-立即绑定", 1407, type);
                        break;
                    case 3:
                        EventCounter.trackWithType("个人中心-绑定手机号-绑定", 1427, type);
                        break;
                }
                // && stops at the first failure, so only one toast appears, and a phone error is
                // reported before a code error.
                if (validatePhone(phone) && validateCode(verifyCode)) {
                    bindPhone(phone, verifyCode);
                }
                break;
        }
    }

    /**
     * Shows the loading dialog and disables the send button before the request, so a second tap
     * cannot start a parallel send. On success SendCodeObserver hides the dialog and starts the
     * countdown. On error the button is re-enabled here and the error message is shown, or a
     * fallback text when the message is empty.
     */
    public final void sendVerifyCode(String phoneNum) {
        showMessageDialog(null);
        mTvSendSms.setEnabled(false);
        RequestHandle requestHandle = ApiClient.getInstance()
                .sendSmsCode(phoneNum)
                .subscribe(new SendCodeObserver(this),
                        new ApiCallback("/e3/fhvi/hvmw-hnh") {
                            @Override
                            public void onError(ForestException e) {
                                mTvSendSms.setEnabled(true);
                                dismissMessageDialog();
                                String tip = e.getMessage();
                                ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(tip) ? "发送验证码失败" : tip);
                            }
                        });
        // The handle goes into disposables together with the other requests of this screen.
        disposables.add(requestHandle);
    }

    public final void restartCountdown() {
        // Emits once a second for 60 ticks, and the map turns tick n into 59 - n. The label
        // therefore shows 59s first, and the final value 0 arrives after about 60 seconds, when
        // CountdownObserver re-enables the button.
        RequestHandle requestHandle = ApiObservable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> (int) (60 - aLong - 1))
                .observeOn(RxSchedulers.main())
                .subscribe(new CountdownObserver(this), new ApiCallback("") {
                    @Override
                    public void onError(ForestException e) {
                        // If the timer fails, the button is re-enabled so the user can request a
                        // code again.
                        mTvSendSms.setEnabled(true);
                    }
                });
        disposables.add(requestHandle);
    }

    /**
     * Submits the phone number and code through the SMS login request. The dialog stays up until
     * BindSuccessObserver or the error callback dismisses it.
     */
    public final void bindPhone(String phone, String verifyCode) {
        showMessageDialog("绑定中...");
        RequestHandle requestHandle = ApiClient.getInstance()
                .loginBySms(phone, verifyCode)
                .subscribe(new BindSuccessObserver(this), new ApiCallback("/e3/fhvi/yrmw-nlyrov") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        String tip = e.getMessage();
                        ToastUtil.show(App.getAppContext(), TextUtils.isEmpty(tip) ? "绑定手机号失败" : tip);
                    }
                });
        disposables.add(requestHandle);
    }

    /**
     * Empty input and malformed input get different toasts. The pattern must match the whole
     * string, a 1 followed by ten digits, so 12345678901 passes, while 1234567890 (ten digits) and
     * 123456789012 (twelve digits) fail.
     */
    public static boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(App.getAppContext(), "请输入手机号");
            return false;
        } else {
            Pattern p = Pattern.compile("1[\\d]{10}");
            Matcher m = p.matcher(phone);
            if (!m.matches()) {
                ToastUtil.show(App.getAppContext(), "请填写正确的手机号");
                return false;
            }
        }
        return true;
    }

    public final boolean validateCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show(App.getAppContext(), "请输入验证码");
            return false;
        } else {
            // The code must be exactly six digits: 123456 passes, while 12345 and 12a456 fail.
            Pattern code = Pattern.compile("[\\d]{6}");
            Matcher m = code.matcher(verifyCode);
            if (!m.matches()) {
                ToastUtil.show(getApplicationContext(), "验证码错误");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The back icon also reaches this method through onViewClicked, so both paths send the
        // same event before the activity closes.
        switch (type) {
            case 1:
                EventCounter.track("用户详情-绑定手机号-返回", 1460);
                break;
            case 2:
                EventCounter.track("微信登录-绑定手机号-返回", 1410);
                break;
            case 3:
                EventCounter.track("个人中心-绑定手机号-绑定-绑定手机号-返回", 1430);
                break;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Removes the same listener instance that onCreate added, so layout passes no longer call
        // into this activity.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        globalLayoutListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, so one tap sends one event rather than one per move or release.
        // Returning false leaves focus and cursor handling to the EditText.
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.et_phone:
                    switch (type) {
                        case 1:
                            EventCounter.track("绑定手机号-点击手机号输入框", 1452);
                            break;
                        case 2:
                            EventCounter.track("绑定手机号-点击手机号输入框", 1402);
                            break;
                        case 3:
                            EventCounter.track("绑定手机号-点击手机号输入框", 1422);
                            break;
                    }
                    break;
                case R.id.et_verify_code:
                    switch (type) {
                        case 1:
                            EventCounter.track("绑定手机号-点击验证码输入框", 1455);
                            break;
                        case 2:
                            EventCounter.track("绑定手机号-点击验证码输入框", 1405);
                            break;
                        case 3:
                            EventCounter.track("绑定手机号-点击验证码输入框", 1425);
                            break;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Being a static nested class, it holds no implicit reference to the activity, only the
     * WeakReference. Ticks that arrive after the activity is collected are ignored.
     */
    public static class CountdownObserver implements ResultConsumer<Integer> {
        public WeakReference<BindPhoneActivity> activityRef;

        public CountdownObserver(BindPhoneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(Integer integer) {
            BindPhoneActivity activity = activityRef.get();
            if (activity != null) {
                // 0 is the last value from restartCountdown: the button is re-enabled and its
                // label reset. Any other value shows the remaining seconds, so 42 becomes 42s.
                if (integer == 0) {
                    activity.mTvSendSms.setEnabled(true);
                    activity.mTvSendSms.setText("获取验证码");
                } else {
                    activity.mTvSendSms.setText(String.format(Locale.CHINESE, "%ds", integer));
                }
            }
        }
    }

    /**
     * Handles a successful send by hiding the dialog and starting the 60-second countdown. The
     * button stays disabled from sendVerifyCode until the countdown ends.
     */
    public static class SendCodeObserver implements ResultConsumer<ResultObject> {
        public WeakReference<BindPhoneActivity> activityRef;

        public SendCodeObserver(BindPhoneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject o) {
            if (activityRef != null && activityRef.get() != null) {
                ToastUtil.show(App.getAppContext(), "发送验证码成功");
                BindPhoneActivity activity = activityRef.get();
                activity.dismissMessageDialog();
                activity.restartCountdown();
            }
        }
    }

    public static class BindSuccessObserver implements ResultConsumer<UserInfo> {
        public WeakReference<BindPhoneActivity> activityRef;

        public BindSuccessObserver(BindPhoneActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(UserInfo userInfo) {
            // The toast appears even when the activity is already gone; everything after it needs
            // a live activity.
            ToastUtil.show(App.getAppContext(), "绑定手机成功");
            if (activityRef != null && activityRef.get() != null) {
                BindPhoneActivity activity = activityRef.get();
                switch (activity.type) {
                    case 1:
                        EventCounter.track("用户详情-绑定手机号-登录-成功", 1458);
                        break;
                    case 2:
                        EventCounter.track("微信注册-绑定手机号-登录-成功", 1408);
                        break;
                    case 3:
                        EventCounter.track("个人中心-绑定手机号-登录-成功", 1428);
                        break;
                }
                activity.dismissMessageDialog();
                // RESULT_OK is set before either branch, so the caller receives it whether this
                // screen finishes or moves on.
                activity.setResult(Activity.RESULT_OK);
                // An isComplete of 0 starts PerfectInfoActivity and then calls App.openActivity
                // with MainActivity. Any other value just finishes this screen.
                if (userInfo.getIsComplete() == 0) {
                    activity.startActivity(new Intent(activity, PerfectInfoActivity.class));
                    App.openActivity(activity, MainActivity.class);
                } else {
                    activity.finish();
                }
            }
        }
    }

}
