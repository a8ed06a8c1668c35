/*
 * Runs the launch screen. Stored privacy consent gates everything; after consent it loads a remote
 * launch config, may show a timed advertising image, and then sends the user to login, home, app
 * lock, profile completion or the invitation check. Without consent the PrivacyDialog is shown,
 * and its agree button stores the flag, reads the clipboard channel and fetches the config; with
 * consent, onCreate fetches directly and onResume reads the clipboard. The fetched GlobalBean is
 * kept in globalBean. routeNextPage acts on its locally decided nextPage right away, after the
 * countdown, on skip, or after an image load failure.
 */
package com.jalranor.yinyin.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.AppInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.DeviceUtils;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.ImageRequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.umeng.core.pro.NavigationHelper;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.PrivacyDialog;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.ResultConsumer;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.core.pro.UserHelper;
import com.umeng.core.pro.UserManager;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.iv_advertising)
    ImageView mIvAdvertising;

    /**
     * Created only when consent is missing, so it stays null otherwise; onClick checks for null
     * before dismissing.
     */
    private PrivacyDialog privacyDialog;
    private UserHelper userHelper;
    /**
     * Null until GlobalBeanConsumer.accept stores the fetched config; routeNextPage,
     * openAdvertisingLink and loadAdvertising all read it.
     */
    private GlobalBean globalBean;
    private Handler handler = new Handler();
    /**
     * Seconds left on the advertising label; loadAdvertising replaces the default 3 with the
     * configured show time.
     */
    private int countdown = 3;

    /**
     * Ticks once a second and decrements before updating the label. With countdown 3 the label
     * reads 3 when the ad appears, then 2, 1 and 0, and routing happens on the tick that reaches
     * 0, about three seconds later.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            mTvSkip.setText(SplashActivity.this.getString(R.string.splash_skip, countdown));
            if (countdown == 0) {
                SplashActivity.this.routeNextPage();
            } else {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        userHelper = new UserHelper();

        boolean agreement = ConfigStore2.getBoolean("UserAgreement", false);
        if (!agreement) {
            // 用户未同意以下协议，弹出“隐私条款”
            privacyDialog = new PrivacyDialog(this, this);
            privacyDialog.show();
        } else {
            fetchGlobalConfig();
        }
        mTvSkip.setOnClickListener(this);
        mIvAdvertising.setOnClickListener(this);

        EventCounter.record("客户端唤醒", 7501);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a pending countdown tick so a destroyed screen does not route onward.
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before consent this returns early, including the first resume right after onCreate; the
        // agree handler reads the clipboard itself once consent is given.
        if (!ConfigStore2.getBoolean("UserAgreement", false)) {
            // 未同意隐私协议前不读取剪切板，也不初始化统计
            return;
        }
        Window window = getWindow();
        if (window != null) {
            // Posting to the decor view runs the read after the current UI work; it repeats on
            // every resume, and so does the Umeng setup that follows it.
            window.getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // 剪切板分渠道
                    parseChannelClipboard();
                }
            });
        }
    }

    /**
     * Returns the first clip item's text, or "" when there is no service, no clip or no item. A
     * first item without text comes back as the string "null", which the prefix check in
     * parseChannelClipboard then ignores.
     */
    private String readClipboard(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null || !cmb.hasPrimaryClip()) return "";
        if (cmb.getPrimaryClip().getItemCount() > 0) {
            String str = String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());
            if (!TextUtils.isEmpty(str)) return str;
        }
        return "";
    }

    /**
     * Acts on globalBean.nextPage. Cases 1 to 3 start a screen and finish this one, case 0 opens
     * login without finishing here, case 4 defers to checkInvitation, and any other value does
     * nothing.
     */
    private void routeNextPage() {
        Intent intent = null;

        switch (globalBean.getNextPage()) {
            case 0:
                // 登录之默认（0）
                navigated = true;
                NavigationHelper.toLogin(this);
                break;
            case 1:
                // 首页 （1）
                navigated = false;
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case 2:
                // 启动之开启应用锁（2）
                navigated = false;
                intent = new Intent(this, AppLockActivity.class);
                intent.putExtra("from", "SplashActivity");
                startActivity(intent);
                finish();
                break;
            case 3:
                // 完善聊天信息 （3）
                navigated = true;
                intent = new Intent(this, PerfectInfoActivity.class);
                startActivity(intent);
                finish();
                break;
            case 4:
                // 检查邀请码（4）
                navigated = true;
                checkInvitation();
                break;
        }
    }

    /**
     * Static, so it outlives this screen: set true for the login, profile completion and
     * invitation routes, and false for home and app lock.
     */
    public static boolean navigated;

    /**
     * Submits the privacy grant, then requests the launch config. The map step overwrites nextPage
     * from local state before the consumer sees it, so whatever nextPage the server sent is
     * replaced.
     */
    public void fetchGlobalConfig() {
        // 提交隐私协议授权结果
        MobSDK.submitPolicyGrantResult(true, null);

        RequestHandle rh = ApiClient.getInstance().getGlobalConfig()
                .defaultValue(new GlobalBean())
                .map(bean -> {
                    // nextPage: 0登录1首页 2应用锁 3完善信息
                    String token = ConfigStore2.getString("token");
                    long uid = ConfigStore2.getLong("uid", 0);
                    // Checks run in order and the first match wins. No token or uid 0 gives 0, no
                    // cached user gives 0, an incomplete profile gives 0, an unverified invitation
                    // gives 4, a needed app lock gives 2, otherwise 1. A logged-in, complete,
                    // verified user with a lock set therefore gets 2, and 3 is never produced
                    // here.
                    if (TextUtils.isEmpty(token) || uid <= 0) {
                        bean.setNextPage(0);
                        return;
                    }
                    UserInfo userInfo = UserManager.getInstance().getUserInfo(uid);
                    if (userInfo == null) {
                        // 无缓存配置则判定为未登录
                        bean.setNextPage(0);
                        return;
                    }
                    if (userInfo.getIsComplete() == 0) {
                        bean.setNextPage(0);
                        return;
                    }
                    if (userInfo.getIsVerifyCode() == 0) {
                        // IM is signed out before the invitation check; checkInvitation signs it
                        // back in once the code is found verified.
                        NimHelper.logout2();
                        bean.setNextPage(4);
                        return;
                    }
                    if (userHelper.needsVerify()) {
                        bean.setNextPage(2);
                        return;
                    }
                    bean.setNextPage(1);
                })
                .subscribe(new GlobalBeanConsumer(this), new ApiCallback("/e3/tolyzo/rmwvc") {
                    @Override
                    public void onError(ForestException error) {
                        // A failed config request goes to login without finishing this screen.
                        NavigationHelper.toLogin(SplashActivity.this);
                    }
                });
        disposables.add(rh);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * Reads a channel from clipboard text that starts with "yinyin" or "yueke" and contains ':';
     * everything after the first ':' is the channel. For "yinyin" a '#' part is split off as
     * parentId, so "yinyin:abc#42" stores channel "abc" and parentId 42, while "yueke:abc#42"
     * keeps "abc#42" as the channel with parentId 0.
     */
    private void parseChannelClipboard() {
        // 解析拷贝的字符串
        try {
            String clipboard = readClipboard(this);
            String channel = null;
            if (!TextUtils.isEmpty(clipboard) && (clipboard.startsWith("yinyin") || clipboard.startsWith("yueke"))) {
                int idx = clipboard.indexOf(":");
                if (idx != -1) {
                    // Reset for every matching clip, so a parentId from an earlier clip does not
                    // survive one without '#'.
                    ConfigStore2.putInt("parentId", 0);
                    channel = clipboard.substring(idx + 1, clipboard.length());
                    if (!clipboard.startsWith("yueke")) {
                        String[] split = channel.split("#");
                        channel = split[0];
                        if (split.length > 1) {
                            ConfigStore2.putInt("parentId", Integer.parseInt(split[1]));
                        }
                    }
                    ApiClient.getInstance().setChannel(channel);
                    ConfigStore2.putString("channel", channel);
                }
            }
            // Umeng is set up once per call, with null when no matching clip was found.
            initUmengSdk(channel);
        } catch (Exception ignored) {
            // Reached when parsing throws, e.g. a non-numeric parentId in "yinyin:abc#x": parentId
            // stays 0, the channel is neither set nor stored, and Umeng starts without one.
            initUmengSdk(null);
        }
    }

    /**
     * Asks the server again about the invitation. Unverified goes to InvitationCodeActivity;
     * verified signs IM back in and routes to app lock or home. A failed request also goes to
     * InvitationCodeActivity, and every path finishes this screen.
     */
    private void checkInvitation() {
        RequestHandle rh = ApiClient.getInstance().getUserCenter()
                .subscribe(bean -> {
                    if (bean.getUserInfo().getIsVerifyCode() == 0) {
                        // 去验证邀请码
                        startActivity(new Intent(this, InvitationCodeActivity.class));
                    } else {
                        // 已验证邀请码: IM signs in again (the route above signed it out) and the
                        // usual route follows, the app lock first when one is set.
                        NimHelper.login(UserManager.getInstance().getYunInfo(ConfigStore2.getLong("uid", 0)));
                        // Forces nextPage to 2 or 1 so routeNextPage takes the app lock or home
                        // branch.
                        globalBean.setNextPage(userHelper.needsVerify() ? 2 : 1);
                        routeNextPage();
                    }
                    finish();
                }, new ApiCallback("/e3/fhvi/xvmgvi") {
                    @Override
                    public void onError(ForestException error) {
                        startActivity(new Intent(SplashActivity.this, InvitationCodeActivity.class));
                        finish();
                    }
                });
        disposables.add(rh);
    }

    private void initUmengSdk(String channel) {
        // channel is null when no matching clip was found or parsing failed.
        String ch = DeviceUtils.getChannel(channel);
        /**
         * 友盟初始化
         * context = 应用上下文
         * appkey = 友盟管理后台申请的appkey
         * channel = 渠道
         * deviceType = UMConfigure.DEVICE_TYPE_PHONE=手机；UMConfigure.DEVICE_TYPE_BOX =盒子
         */
        UMConfigure.init(App.getApp(), "YOUR_UMENG_APP_KEY",
                ch, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

        //设置友盟统计页面采集模式为自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        //设置打印
        UMConfigure.setLogEnabled(false);
    }

    /**
     * Handles the skip label, the advertising image and the privacy dialog's two buttons, all
     * registered with this activity as listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                // 跳过广告页
                handler.removeCallbacks(countdownRunnable);
                routeNextPage();
                break;
            case R.id.iv_advertising:
                // 进入广告链接
                if (globalBean != null && globalBean.getOpenConfig() != null
                        && !TextUtils.isEmpty(globalBean.getOpenConfig().getUrlX())) {
                    openAdvertisingLink();
                }
                break;
            case R.id.tv_disagree: {
                // 不同意隐私协议
                EventCounter.record("不同意协议", 1202);
                if (privacyDialog != null) {
                    privacyDialog.dismiss();
                }
                // The consent flag is not stored, so the dialog shows again on the next launch.
                finish();
            }
            break;
            case R.id.tv_agree: {
                // 同意隐私协议
                EventCounter.record("同意协议", 1201);
                MobSDK.submitPolicyGrantResult(true, null);
                // 设置已同意过协议标识
                ConfigStore2.putBoolean("UserAgreement", true);
                if (privacyDialog != null) {
                    privacyDialog.dismiss();
                }
                // 剪切板分渠道
                parseChannelClipboard();
                fetchGlobalConfig();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Opens the ad link over the screen the user would be routed to. startActivities puts
     * WebActivity on top of the route intent, so leaving the web page lands on that route.
     * nextPage 0 opens login with no ad page, and 4 or any other value does nothing.
     */
    private void openAdvertisingLink() {
        Intent home = null;
        switch (globalBean.getNextPage()) {
            case 0:
                // 登录之默认（0）
                navigated = true;
                NavigationHelper.toLogin(this);
                break;
            case 1:
                // 首页 （1）
                navigated = false;
                home = new Intent(this, MainActivity.class);
                break;
            case 2:
                // 启动之开启应用锁（2）
                navigated = false;
                home = new Intent(this, AppLockActivity.class);
                home.putExtra("from", "SplashActivity");
                break;
            case 3:
                // 完善聊天信息 （3）
                navigated = true;
                home = new Intent(this, PerfectInfoActivity.class);
                break;
        }
        if (home != null) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", globalBean.getOpenConfig().getUrlX());
            startActivities(new Intent[]{home, intent});
            finish();
        }
    }

    /**
     * Counts down from the configured show time and downloads the ad image as a bitmap, bypassing
     * the memory cache. The ad shows only once the bitmap is ready, and a failed load routes
     * straight on.
     */
    private void loadAdvertising() {
        String image = globalBean.getOpenConfig().getImg_url();
        countdown = globalBean.getOpenConfig().getShowTime();

        // 加载开屏广告图片，载入成功后显示并开始倒计时
        ImageRequestBuilder<Bitmap> builder = ImageLoader.with(App.getApp()).asBitmap();
        builder.load(image);
        builder.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The image is downloaded even when the SplashAdvertising switch is off;
                        // in that case routing happens as soon as the download finishes.
                        if (!AppInfo.isEnabled("SplashAdvertising")) {
                            routeNextPage();
                            return;
                        }
                        mIvAdvertising.setImageBitmap(resource);
                        mIvAdvertising.setVisibility(View.VISIBLE);
                        mTvSkip.setVisibility(View.VISIBLE);
                        mTvSkip.setText(SplashActivity.this.getString(R.string.splash_skip, countdown));
                        // The first tick comes one second after the label is set just above.
                        handler.postDelayed(countdownRunnable, 1000);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        routeNextPage();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // 缓存图片
        ImageLoader.with(App.getApp())
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }

    /**
     * Receives the config result while holding the activity only through a WeakReference, so a
     * result that arrives after the activity has been collected is dropped.
     */
    public static class GlobalBeanConsumer implements ResultConsumer<GlobalBean> {
        private WeakReference<SplashActivity> activityRef;

        public GlobalBeanConsumer(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(GlobalBean globalBean) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            if (globalBean != null) {
                activityRef.get().globalBean = globalBean;
                // Routes at once when login is needed or no ad image is configured, so a
                // logged-out user never sees the ad; otherwise the ad is loaded and routing waits
                // for it. A null config does nothing.
                if (globalBean.getNextPage() == 0
                        || globalBean.getOpenConfig() == null
                        || TextUtils.isEmpty(globalBean.getOpenConfig().getImg_url())) {
                    activityRef.get().routeNextPage();
                    return;
                }
                activityRef.get().loadAdvertising();
            }
        }
    }
}
