/*
 * Gesture-pattern lock screen that runs in one of two modes, chosen by the "from" extra. From
 * "SplashActivity" it checks the drawn pattern against the stored lock and opens MainActivity on a
 * match. From "SettingActivity" it first verifies the current lock and then offers to set a new
 * one or remove it. A new pattern must be drawn twice the same way before it is saved through
 * GestureLockManager and under ConfigStore2 key "AppLock". Wrong entries count down
 * remainingAttempts, and at zero a dialog forces logout. Progress between draws is held in
 * settingNew, firstPattern and remainingAttempts.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.widget.DoubleTipDialog;
import com.jalranor.yinyin.widget.LockPatternView;
import com.jalranor.yinyin.widget.MainTwoDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.AppLogger;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.GestureLockManager;
import com.umeng.core.pro.NavigationHelper;
import com.umeng.core.pro.PatternListener;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.RxSchedulers;
import com.umeng.core.pro.UserManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * App锁
 */

public class AppLockActivity extends BaseActivity {
    @BindView(com.luck.picture.lib.R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.txt_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_cancel)
    public TextView mBtnCancel;
    @BindView(R.id.tv_warning)
    public TextView mWarning;
    @BindView(R.id.lock_pattern_view)
    public LockPatternView mLockPatternView;
    @BindView(R.id.ll_success)
    public LinearLayout mLlSuccess;

    /**
     * Compared against "SplashActivity" and "SettingActivity"; any other value makes handlePattern
     * do nothing.
     */
    public String fromPage;
    public GestureLockManager lockManager;

    /**
     * 剩余尝试次数
     */
    public int remainingAttempts = 5;
    /**
     * Set to true only by the cancel dialog's "set new password" choice. Once true, handlePattern
     * skips verifying the old lock and goes straight to two-step entry.
     */
    public boolean settingNew;
    /**
     * Holds the first draw of a new pattern; while it is empty, the next valid draw is treated as
     * the first entry.
     */
    public List<LockPatternView.Cell> firstPattern = new ArrayList<>(9);
    /**
     * Both dialogs are built on first use and reused afterwards.
     */
    public MainTwoDialog cancelDialog;
    public DoubleTipDialog limitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);
        ButterKnife.bind(this);
        fromPage = getIntent().getStringExtra("from");
        initView();
    }

    public final void initView() {
        // The constant is compared first, so a null fromPage lands in the settings branch here
        // instead of throwing.
        if ("SplashActivity".equals(fromPage)) {
            iv_image.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            mTvTitle.setText("APP开锁密码");
            mBtnCancel.setText(R.string.user_center_app_lock_login_cancel);
        } else {
            mBtnCancel.setText(R.string.user_center_app_lock_again);
            mTvTitle.setText("设置APP开锁密码");
        }

        lockManager = new GestureLockManager();
        PatternListener listener = new PatternListener(mLockPatternView);
        // The reset is queued 600 ms before the draw is handled, so a Wrong display shows briefly
        // and then clears on its own.
        listener.setOnComplete(list -> {
            mLockPatternView.postDelayed(resetPatternRunnable, 600L);
            handlePattern(list);
        });
        mLockPatternView.setOnPatternListener(listener);
        mLockPatternView.setTactileFeedbackEnabled(true);
        // The initial hint depends on whether a lock is already enabled.
        mWarning.setText(lockManager.isEnabled() ? R.string.user_center_app_lock_warning_open
                : R.string.user_center_app_lock_warning_new);
    }

    public Runnable resetPatternRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against the view field being null when the delayed run fires.
            if (mLockPatternView != null) {
                mLockPatternView.clearPattern();
            }
        }
    };

    @OnClick({R.id.iv_image, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                EventCounter.recordEvent("设置-设置开锁密码-返回", 6022);
                finish();
                break;
            case R.id.btn_cancel:
                // On the splash path, cancel logs out and goes to login at once, without waiting
                // for the logout request. On the settings path, it restarts new-pattern entry by
                // dropping the first draw.
                if ("SplashActivity".equals(fromPage)) {
                    logout();
                    NavigationHelper.toLogin(this);
                } else {
                    mWarning.setText(R.string.user_center_app_lock_warning_open);
                    firstPattern.clear();
                    mLockPatternView.clearPattern();
                }
                break;
        }
    }

    public final void handlePattern(List<LockPatternView.Cell> pattern) {
        if (fromPage.equals("SettingActivity")) {
            // A pattern of fewer than 4 cells is rejected in every settings sub-mode; for example,
            // a 3-cell draw shows the minimum-points warning.
            if (pattern.size() < 4) {
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                mWarning.setText(R.string.user_center_app_lock_warning_min_points);
            } else {
                if (settingNew) {
                    //设置新的解锁码时
                    if (!firstPattern.isEmpty() && !lockManager.isSamePattern(firstPattern, pattern)) {
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        mWarning.setText(R.string.user_center_app_lock_warning_not_match);
                        return;
                    }

                    // A new pattern equal to the stored one is refused. This check runs on both
                    // the first and the second draw.
                    List<LockPatternView.Cell> patternTmp
                            = GestureLockManager.parsePattern(ConfigStore2.read("AppLock"));
                    if (lockManager.isSamePattern(patternTmp, pattern)) {
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        mWarning.setText(R.string.user_center_app_lock_warning_match);
                        return;
                    }

                } else if (lockManager.isEnabled()) {
                    //关闭手势密码需要验证
                    if (!lockManager.verifyPattern(pattern)) {
                        // Each wrong draw lowers the counter from its start of 5; the fifth wrong
                        // draw brings it to 4, 3, 2, 1, 0 and opens the limit dialog. Later wrong
                        // draws go negative and reopen the dialog only if it was dismissed.
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        --remainingAttempts;
                        mWarning.setText(String.format(Locale.CHINESE,
                                getString(R.string.user_center_app_lock_warning_error),
                                remainingAttempts));

                        if (remainingAttempts <= 0) {
                            showLimitDialog();
                        }
                        return;
                    } else {
                        // A correct draw restores all 5 attempts before offering to set a new
                        // pattern or remove the lock.
                        remainingAttempts = 5;
                        showCancelLockDialog();
                        return;
                    }
                }

                //实际设置新解锁码，需要两次验证，下面提供的是第二次输入的确保第一次一致
                if (firstPattern.isEmpty()) {
                    // Reached when settingNew is true, or when no lock is enabled yet so nothing
                    // needs verifying.
                    firstPattern.addAll(pattern);
                    mWarning.setText(R.string.user_center_app_lock_warning_again);
                } else {
                    if (lockManager.isSamePattern(firstPattern, pattern)) {
                        // The pattern is also written as an encoded string under "AppLock", the
                        // key that the same-as-current check reads back.
                        lockManager.savePattern(pattern);
                        //保存解锁码
                        ConfigStore2.write("AppLock", GestureLockManager.encodePattern(pattern));
                        mLlSuccess.setVisibility(View.VISIBLE);
                        // Finishing 1200 ms later leaves the success layout visible for a moment.
                        mLockPatternView.postDelayed(() -> finish(), 1200L);
                    } else {
                        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                        mWarning.setText(R.string.user_center_app_lock_warning_not_match);
                    }
                }
            }
        } else if (fromPage.equals("SplashActivity")) {
            // With no lock enabled, any draw on the splash path goes straight to MainActivity.
            if (lockManager.isEnabled()) {
                if (!lockManager.verifyPattern(pattern)) {
                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    --remainingAttempts;
                    mWarning.setText(String.format(Locale.CHINESE,
                            getString(R.string.user_center_app_lock_warning_error),
                            remainingAttempts));

                    if (remainingAttempts <= 0) {
                        showLimitDialog();
                    }
                    return;
                }
                openActivity(MainActivity.class);
                finish();
            } else {
                openActivity(MainActivity.class);
                finish();
            }
        }

    }

    /**
     * 加载取消APP锁对话框
     */
    public final void showCancelLockDialog() {
        // The listener reads settingNew, firstPattern and mWarning at click time, so reusing the
        // one dialog stays correct.
        if (cancelDialog == null) {
            cancelDialog = new MainTwoDialog(this);
            cancelDialog.setTitle("你希望设置新的开锁密码，还是取消开锁密码？");
            cancelDialog.setConfirmText("设置新密码");
            cancelDialog.setConfirm2Text("取消开锁密码");
            cancelDialog.setDialogListener(new DialogListener() {
                @Override
                public void onConfirm(int index) {
                    // Index 0 is the first button ("set new password"); any other index removes
                    // the lock, records the event and closes.
                    if (index == 0) {
                        settingNew = true;
                        firstPattern.clear();
                        mWarning.setText(R.string.user_center_app_lock_warning_new);
                    } else {
                        //关闭APP锁
                        EventCounter.recordEvent("设置-设置开锁密码-取消设置开锁密码", 6023);
                        lockManager.reset();
                        finish();
                    }
                }

                @Override
                public void cancel() {

                }
            });
        }
        if (cancelDialog.isShowing()) {
            return;
        }
        cancelDialog.show();
    }

    /**
     * 加载解锁次数超过限制对话框
     */
    public final void showLimitDialog() {
        // Both buttons log out: cancel then just finishes, while confirm navigates to login.
        if (limitDialog == null) {
            limitDialog = new DoubleTipDialog(this);
            limitDialog.setTitleText("解锁次数超过限制");
            limitDialog.setTip("请重新登录");
            limitDialog.setListener(new DoubleTipDialog.ConfirmListener() {
                @Override
                public void cancel() {
                    logout();
                    finish();
                }

                @Override
                public void confirm() {
                    logout();
                    NavigationHelper.toLogin(AppLockActivity.this);
                }
            });
        }
        // The isShowing check stops repeated wrong draws from opening the dialog again while it is
        // already up.
        if (limitDialog.isShowing()) {
            return;
        }
        limitDialog.show();
    }

    public final void logout() {
        // The doOnNext cleanup runs before observeOn, so it runs on whichever thread emits the
        // result, and only the consumer moves to the main thread. Local data is cleared only when
        // the request emits a result; errors go to ApiCallback.
        RequestHandle disposable = ApiClient.getInstance().logout()
                .doOnNext(result -> {
                    lockManager.reset();
                    AppLogger.debug("AppLockActivity", "doNext: 清理数据 退出到登录界面");
                    UserManager.getInstance().logout();
                    ConfigStore2.clear();
                    ImageLoader.getInstance(App.getAppContext()).clearMemory();
                    CacheCleaner.clean();
                })
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new LogoutConsumer(this), new ApiCallback("/e3/oltrm/lfg"));
        disposables.add(disposable);
    }


    /**
     * Static, and holds the activity only weakly; on success it clears the image disk cache, but
     * skips that if the activity has already been collected.
     */
    public static class LogoutConsumer implements ResultConsumer<ResultObject> {
        public WeakReference<AppLockActivity> activityRef;

        public LogoutConsumer(AppLockActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject result) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            ImageLoader.getInstance(App.getAppContext()).clearDiskCache();
        }
    }
}
