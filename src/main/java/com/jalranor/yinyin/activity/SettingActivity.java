/*
 * Drives the settings screen. It shows the bound phone number masked, the cache size and a
 * set-or-change password label taken from the stored user. Taps go to other screens, a cache
 * clear, logout, or account logoff. Cache clear, logout and logoff are built as ApiObservable
 * chains: their side effects run in doOnNext, threading comes from RxSchedulers.apply, and each
 * handle is added to the inherited disposables. userInfo is loaded by refreshUserInfo and read by
 * the click handlers and onActivityResult. Results of phone binding (request 64) and password
 * setting (request 65) return through onActivityResult to update the screen. Each dialog is built
 * on first use and then reused.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.UserCenterItem;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiObservable;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ChannelUtils;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.GestureLockManager;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.AppLogger;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.LoginHelper;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.RxSchedulers;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.UserManager;

import java.lang.ref.WeakReference;

public class SettingActivity extends BaseActivity {
    /**
     * The view fields are filled by ButterKnife.bind through SettingActivity_ViewBinding, and that
     * binding's unbind sets them back to null.
     */
    @BindView(R.id.layout_phone)
    public UserCenterItem mLayoutPhone;
    @BindView(R.id.layout_clear)
    public UserCenterItem mLayoutClear;
    @BindView(R.id.layout_password)
    public UserCenterItem mLayoutPassword;
    @BindView(R.id.tv_title)
    public TextView mTxtTitle;
    @BindView(R.id.btn_logoff)
    public TextView mBtnLogoff;
    /**
     * Snapshot of the stored user for the current uid; it is null when none is stored, so every
     * reader checks for null first.
     */
    public UserInfo userInfo;
    /**
     * Each dialog is created and given its listener only on first use, then shown again on later
     * taps.
     */
    public MainDialog logoutDialog;
    public MainDialog bindPhoneDialog;
    public MainDialog cancelAccountDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before refreshUserInfo, which writes into the bound rows.
        ButterKnife.bind(this);
        mTxtTitle.setText("设置");
        refreshUserInfo();
        // The channel is read twice; any channel other than huawei or oppo leaves the logoff
        // button at its layout visibility.
        if ("huawei".equals(ChannelUtils.getChannel(this)) || "oppo".equals(ChannelUtils.getChannel(this))) {
            mBtnLogoff.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks the user up by the uid in ConfigStore2 (0 when absent) and fills the phone, password
     * and cache rows; it runs again after a phone binding succeeds.
     */
    public final void refreshUserInfo() {
        userInfo = UserManager.getInstance().getUser(ConfigStore2.getLong("uid", 0L));
        if (userInfo != null) {
            String phone = userInfo.getAccount();
            if (!TextUtils.isEmpty(phone)) {
                // Masks the middle of the account, so 13812345678 becomes 138****5678.
                mLayoutPhone.setContent(phone.substring(0, 3) + "****" + phone.substring(7));
            } else {
                mLayoutPhone.setContent("未绑定");
            }
            // A flag of 0 means no password yet, so the row offers to set one; any other value
            // keeps the label from the layout.
            if (userInfo.getIsSetPasswd() == 0) {
                mLayoutPassword.setLabel("设置密码");
            }
        }
        // The cache size is refreshed even when no user is stored.
        mLayoutClear.setContent(CacheCleaner.getCacheSize());
    }

    @OnClick({R.id.iv_back, R.id.layout_about, R.id.layout_clear, R.id.layout_password,
            R.id.layout_phone, R.id.btn_logout, R.id.layout_blickList, R.id.layout_privacy,
            R.id.layout_message_push,
            R.id.layout_gesture_password, R.id.btn_logoff})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; each id handled here is also wired to this method
        // by the binding class.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.layout_gesture_password:
                EventCounter.onEvent("设置-设置开锁密码", 6021);
                Intent intent1 = new Intent(this, AppLockActivity.class);
                intent1.putExtra("from", "SettingActivity");
                startActivity(intent1);
                break;
            case R.id.layout_clear:
                clearCache();
                break;
            case R.id.layout_phone:
                // With an account already bound, the user is asked first; confirming the dialog
                // starts the same BindPhoneActivity request as below.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccount())) {
                    showBindPhoneDialog();
                    return;
                }
                Intent intent2 = new Intent(this, BindPhoneActivity.class);
                intent2.putExtra("type", 3);
                // Request code 64 makes onActivityResult reload the user when binding returns
                // RESULT_OK.
                startActivityForResult(intent2, 64);
                break;
            case R.id.layout_password:
                Intent intent = new Intent(this, SetPasswordActivity.class);
                // The current flag is passed on (0 with no stored user), and the result comes back
                // under request 65.
                intent.putExtra("isSetPasswd", userInfo != null ? userInfo.getIsSetPasswd() : 0);
                startActivityForResult(intent, 65);
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.btn_logoff:
                showCancelAccountDialog();
                break;
            case R.id.layout_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.layout_blickList:
                startActivity(new Intent(this, BlacklistActivity.class));
                break;
            case R.id.layout_message_push:
                Intent intent4 = new Intent(this, MessagePushActivity.class);
                startActivity(intent4);
                break;

        }
    }

    public final void clearCache() {
        // The memory cache is cleared at once on the calling thread; the disk cache and cached
        // files are handled in the stream below.
        ImageLoader.get(App.getInstance()).clearMemory();
        // A one-item stream of an empty string carries the disk clean-up in doOnNext, on whatever
        // schedulers RxSchedulers.apply sets.
        RequestHandle handle = ApiObservable.just("")
                .doOnNext(d -> {
                    ImageLoader.get(App.getInstance()).clearDiskCache();
                    CacheCleaner.clearCache();
                })
                .compose(RxSchedulers.apply())
                .subscribe(new CacheClearConsumer(this), new ApiCallback(""));
        disposables.add(handle);
    }

    /**
     * It is static and holds only a weak reference, so a pending clear does not keep a finished
     * activity reachable; if the activity has been collected, accept does nothing.
     */
    public static class CacheClearConsumer implements ResultConsumer<String> {
        public WeakReference<SettingActivity> activityRef;

        public CacheClearConsumer(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(String result) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // The row is set to a fixed 0KB instead of measuring the cache again.
            activityRef.get().mLayoutClear.setContent("0KB");
            ToastUtil.show(App.getInstance(), "已清除图片缓存");
        }
    }

    public final void showLogoutDialog() {
        // Confirming runs logout; cancel does nothing.
        if (logoutDialog == null) {
            logoutDialog = new MainDialog(this);
            logoutDialog.showTitle("确定退出登录吗？");
            logoutDialog.setListener(new DialogListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm(int poistion) {
                    logout();
                }
            });
        }
        logoutDialog.show();
    }

    public final void logout() {
        // Local data is cleared before returning to the login screen
        RequestHandle handle = ApiClient.getInstance().logout()
                .doOnNext(res -> {
                    EventCounter.onLogout();
                    AppLogger.d("SettingActivity", "doNext: 清理数据 退出到登录界面");
                    new GestureLockManager().clear();
                    UserManager.getInstance().clear();
                    ConfigStore2.clear();
                    CacheCleaner.clearCache();
                }).compose(RxSchedulers.apply())
                .subscribe(new LogoutResultConsumer(this), new ApiCallback("") {
                    @Override
                    public void onError(ForestException ex) {
                        exitToLogin();
                    }
                });
        disposables.add(handle);
    }

    /**
     * Uses the same weak-reference guard as CacheClearConsumer; a successful logout hands over to
     * exitToLogin.
     */
    public static class LogoutResultConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<SettingActivity> activityRef;

        public LogoutResultConsumer(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject result) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().exitToLogin();
        }
    }

    /**
     * This is the final step shared by logout and logoff, on success and on error. It records the
     * event, logs out through NimHelper, drops image memory and opens login before handing this
     * activity to App.finishActivities.
     */
    public final void exitToLogin() {
        EventCounter.onEvent("正常退出登录", 11003);
        NimHelper.logout();
        ImageLoader.get(App.getInstance()).clearMemory();
        LoginHelper.startLogin(this);
        App.finishActivities(this,SettingActivity.class);
    }

    public final void showBindPhoneDialog() {
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new MainDialog(this);
            bindPhoneDialog.showTitle("你想修改绑定的手机号码吗？");
            bindPhoneDialog.setListener(new DialogListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm(int poistion) {
                    Intent intent = new Intent(SettingActivity.this, BindPhoneActivity.class);
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 64);
                }
            });
        }
        // Unlike the other dialogs, a tap while this dialog is open returns without calling show
        // again.
        if (bindPhoneDialog.isShowing()) {
            return;
        }
        bindPhoneDialog.show();
    }

    public final void showCancelAccountDialog() {
        if (cancelAccountDialog == null) {
            cancelAccountDialog = new MainDialog(this);
            cancelAccountDialog.showTitle("注销须知");
            // showContent returns the content text view, which is then left-aligned at size 12 so
            // the long notice reads as a paragraph.
            TextView mContent = cancelAccountDialog.showContent("      注销后，您将无法登录、使用该账号，也无法找回或处置该账号中及账号相关的任何内容、信息或资产（包括但不限于：1.您的会员服务时长将被清零，2.Seek币将被清空，3.其它所有权益与信息也将被一并清除等等），您对隐隐账号的注销行为将视为您自愿、主动放弃包括前述的所有内容、信息和资产，还请确认！");
            mContent.setGravity(Gravity.START);
            mContent.setTextSize(12);
            cancelAccountDialog.setConfirmText("确认注销");
            cancelAccountDialog.setListener(new DialogListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm(int poistion) {
                    logoffAccount();
                }
            });
        }
        cancelAccountDialog.show();
    }

    /**
     * Runs the same clean-up and exit path as logout, but success is handled by a lambda that
     * captures this activity directly instead of a weak-reference consumer.
     */
    public final void logoffAccount() {
        RequestHandle handle = ApiClient.getInstance().logoff()
                .doOnNext(res -> {
                    EventCounter.onLogout();
                    AppLogger.d("SettingActivity", "doNext: 清理数据 退出到登录界面");
                    new GestureLockManager().clear();
                    UserManager.getInstance().clear();
                    ConfigStore2.clear();
                    CacheCleaner.clearCache();
                }).compose(RxSchedulers.apply())
                .subscribe(res -> exitToLogin(),
                        new ApiCallback("") {
                            @Override
                            public void onError(ForestException ex) {
                                exitToLogin();
                            }
                        });
        disposables.add(handle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 64) {
            refreshUserInfo();
        } else if (requestCode == 65) {
            // Only the change from 0 to 1 is saved through UserManager, so a later refreshUserInfo
            // sees it; a user already flagged keeps the current label.
            if (userInfo != null && userInfo.getIsSetPasswd() == 0) {
                userInfo.setIsSetPasswd(1);
                UserManager.getInstance().saveUser(userInfo);
                mLayoutPassword.setLabel("修改密码");
            }
        }
    }
}
