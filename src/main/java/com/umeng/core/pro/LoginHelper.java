/*
 * Runs sign-in: one-tap carrier login through CtAuth, WeChat authorization through ShareSDK, and
 * LoginActivity as the fallback. oneKeyLogin, also reached through startLogin, checks a daily
 * quota kept in MMKV and mobile data, stores the activity in the static currentActivity,
 * pre-fetches the number, and then openAuthPage shows the configured auth page. A successful
 * one-tap login increments the quota counter and calls loginByAccount. WeChat login registers
 * wechatReceiver, and the code it receives is passed to loginByWeChat. Both server calls end in
 * LoginConsumer or loginErrorCallback, and every callback acts through currentActivity, so it must
 * be set first.
 */
package com.umeng.core.pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.activity.BindPhoneActivity;
import com.jalranor.yinyin.activity.InvitationCodeActivity;
import com.jalranor.yinyin.activity.LoginActivity;
import com.jalranor.yinyin.activity.MainActivity;
import com.jalranor.yinyin.activity.PerfectInfoActivity;
import com.jalranor.yinyin.activity.UserAgreementActivity;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.respond.LoginBean;
import com.jalranor.yinyin.exception.ForestException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoginHelper {
    /**
     * Registered by loginWithWechat. A broadcast with a non-empty "code" extra unregisters this
     * receiver from currentActivity, shows the dialog, and exchanges the code through
     * loginByWeChat with LoginConsumer type 0. Broadcasts with an empty code are ignored, and the
     * receiver stays registered.
     */
    public static BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            if (TextUtils.isEmpty(code)) return;
            if (getWechatReceiver() != null) {
                getCurrentActivity().unregisterReceiver(getWechatReceiver());
            }
            getCurrentActivity().showMessageDialog("");
            ApiClient.getInstance().loginByWeChat(code, null, 0).subscribe(new LoginConsumer(0), getLoginErrorCallback());
        }
    };
    /**
     * Shared failure handler for both login requests: it dismisses currentActivity's dialog and
     * toasts the exception message, or a generic login-failed text when the message is empty.
     */
    public static ApiCallback loginErrorCallback = new ApiCallback("") {
        @Override
        public void onError(ForestException e) {
            getCurrentActivity().dismissMessageDialog();
            String message = e.getMessage();
            if (TextUtils.isEmpty(message)) message = "登录失败";
            ToastUtil.showToast(App.getInstance(), message);
        }
    };

    /**
     * 获取网络请求错误回调
     */
    public static ApiCallback getLoginErrorCallback() {
        return loginErrorCallback;
    }

    /**
     * 获取微信登录广播
     */
    public static BroadcastReceiver getWechatReceiver() {
        return wechatReceiver;
    }

    /**
     * 当前activity
     */
    public static BaseActivity currentActivity;

    /**
     * 获取当前activity
     */
    public static BaseActivity getCurrentActivity() {
        // Returns the activity last stored by oneKeyLogin, which stores it only after its
        // early-exit checks pass.
        return currentActivity;
    }

    /**
     * 通过微信登录
     */
    public static void loginWithWechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(currentActivity, "YOUR_WECHAT_APP_ID", false);
        // Returns before registering the receiver, so nothing is left registered when WeChat is
        // not installed.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(currentActivity, "您还未安装微信，无法使用微信登录！");
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(".activity.LoginActivity.Wechat");
        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // inside the app reach it; older versions lack that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            currentActivity.registerReceiver(getWechatReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            currentActivity.registerReceiver(getWechatReceiver(), intentFilter);
        }
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.SSOSetting(false);
        // The authorization result does not come back here; the code arrives later as a broadcast
        // to wechatReceiver.
        platform.authorize();
    }

    /**
     * 检查登录配额：每天最多登录20次
     *
     * @return true：可以登录；false：今日已经登录过20次
     */
    public static boolean checkLoginQuota() {
        MMKV mmkv = MMKV.defaultMMKV();
        // With no MMKV instance, no quota is enforced.
        if (mmkv == null) {
            return true;
        }

        String loginDateKey = "loginDate";
        String loginNumberKey = "loginNumber";

        //今天日期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String today = format.format(new Date());

        //记录的日期
        String loginDate = mmkv.decodeString(loginDateKey, "");
        // Dates are compared as yyyy-MM-dd strings. On the first check of a new day the counter is
        // zeroed: a stored date of yesterday with count 20 becomes today with count 0, so login is
        // allowed again.
        if (!loginDate.equals(today)) {
            //重新计数
            mmkv.encode(loginNumberKey, 0);
            mmkv.encode(loginDateKey, today);
        }

        // Only reads the counter; openAuthPage increments it. With 19 recorded logins this returns
        // true, with 20 it returns false.
        boolean isOverLimit = mmkv.decodeInt(loginNumberKey, 0) >= 20;
        return !isOverLimit;
    }

    /**
     * 构建天翼登录页面配置
     *
     * @return AuthPageConfig
     */
    public static AuthPageConfig buildAuthPageConfig() {
        // Binds the auth page and its privacy webview to app layouts and hooks four extra views.
        // The phone row switches to LoginActivity and closes the auth page and currentActivity.
        // The WeChat row runs loginWithWechat. The two text links open UserAgreementActivity with
        // a configured URL, falling back to a path under ApiClient2.BASE_URL.
        return new AuthPageConfig.Builder()
                .setAuthActivityLayoutId(R.layout.activity_ty_login)
                .setAuthActivityViewIds(R.id.status_bar_view, R.id.tv_phoneNumber, R.id.tv_brand,
                        R.id.ll_login, R.id.iv_loading, R.id.tv_loginText, 0, 0, R.id.tv_privacy)
                .setWebviewActivityLayoutId(R.layout.activity_privacy_webview)
                .setWebviewActivityViewIds(R.id.ct_account_webview_goback, R.id.ct_account_progressbar_gradient,
                        R.id.ct_account_webview)
                .setExtendView1(R.id.ll_phone, view -> {
                    getCurrentActivity().startActivity(new Intent(getCurrentActivity(), LoginActivity.class));
                    CtAuth.getInstance().finishAuthActivity();
                    getCurrentActivity().finish();
                })
                .setExtendView2(R.id.ll_weChat, view -> {
                    loginWithWechat();
                })
                .setExtendView3(R.id.tv_userAgreement, view -> {
                    Intent intent = new Intent(getCurrentActivity(), UserAgreementActivity.class);
                    intent.putExtra("protocol", ConfigStore2.getString("urlPact", ApiClient2.BASE_URL + "/privacyyy/privacy-useryy.html"));
                    intent.putExtra("title", getCurrentActivity().getString(R.string.user_center_user_agreement));
                    getCurrentActivity().startActivity(intent);
                })
                .setExtendView4(R.id.tv_privacyPolicy, view -> {
                    Intent intent = new Intent(getCurrentActivity(), UserAgreementActivity.class);
                    intent.putExtra("protocol", ConfigStore2.getString("urlPolicy", ApiClient2.BASE_URL + "/privacyyy/privacy-policyyy.html"));
                    intent.putExtra("title", getCurrentActivity().getString(R.string.user_center_user_conceal));
                    getCurrentActivity().startActivity(intent);
                })
                .build();
    }

    /**
     * 一键登录
     */
    public static void oneKeyLogin(BaseActivity activity) {
        // A destroyed activity cannot start screens, so the login page is launched from the
        // application context, which requires FLAG_ACTIVITY_NEW_TASK.
        if (NimHelper.isActivityDestroyed(activity)) {
            Intent intent = new Intent(App.getInstance(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
            return;
        }
        // Falls back to the regular login page when today's quota is used up or mobile data is
        // off.
        if (!checkLoginQuota() || !CtAuth.getInstance().isMobileDataEnabled()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
        }
        // Stored only after the checks above pass; openAuthPage and all later callbacks use this
        // activity.
        currentActivity = activity;

        activity.showMessageDialog("");
        CtAuth.getInstance().requestPreLogin(null, data -> {
            // A result field of 0 means the number was pre-fetched and the auth page opens; any
            // other value falls back to LoginActivity.
            int result = JSON.parseObject(data).getIntValue("result");
            activity.dismissMessageDialog();
            if (result == 0) {
                //预取号成功
                openAuthPage();
            } else {
                //预取号失败
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            }
        });
    }

    /**
     * 重新登录：退出登录、注销或放弃注册后，从当前页面进入登录流程（一键登录或登录页）
     */
    public static void startLogin(BaseActivity activity) {
        // Takes exactly the oneKeyLogin path, including its fallbacks to LoginActivity.
        oneKeyLogin(activity);
    }

    public static void openAuthPage() {
        AuthPageConfig authPageConfig = buildAuthPageConfig();
        CtAuth.getInstance().openAuthActivity(currentActivity, authPageConfig, data -> {
            JSONObject jsonObject = JSON.parseObject(data);
            // Result 0 means one-tap login succeeded; the data object then carries accessCode and
            // authCode for loginByAccount with LoginConsumer type 1.
            if (jsonObject.getIntValue("result") == 0) {
                //一键登录成功
                //记录登录次数
                MMKV mmkv = MMKV.defaultMMKV();
                if (mmkv != null) {
                    // Increments the counter that checkLoginQuota compares with 20. The count
                    // rises before the server login finishes, so a failed server call still uses
                    // up a slot.
                    int loginCount = mmkv.decodeInt("loginNumber", 1);
                    loginCount++;
                    mmkv.encode("loginNumber", loginCount);
                }

                JSONObject dataObject = jsonObject.getJSONObject("data");
                ApiClient.getInstance().loginByAccount(dataObject.getString("accessCode"), dataObject.getString("authCode"))
                        .subscribe(new LoginConsumer(1), loginErrorCallback);
            } else {
                // Any non-zero result opens LoginActivity and closes the auth page and the current
                // activity.
                getCurrentActivity().startActivity(new Intent(getCurrentActivity(), LoginActivity.class));
                CtAuth.getInstance().finishAuthActivity();
                getCurrentActivity().finish();
            }
        });
    }

    /**
     * 登录处理
     */
    public static class LoginConsumer implements ResultConsumer<LoginBean> {
        /**
         * The callers here pass 0 for WeChat and 1 for one-tap login; only 0 can route to
         * BindPhoneActivity.
         */
        public int loginType;

        public LoginConsumer(int loginType) {
            this.loginType = loginType;
        }

        @Override
        public void accept(LoginBean loginBean) {
            // If currentActivity was destroyed while the request ran, the result is dropped before
            // any user info is stored or reported.
            if (NimHelper.isActivityDestroyed(getCurrentActivity())) return;
            NimHelper.updateUserInfo(loginBean.getUserInfo());
            EventCounter.reportLogin(loginBean.getUserInfo().getUid());

            getCurrentActivity().dismissMessageDialog();
            // A WeChat login whose user has an empty account goes to BindPhoneActivity with type
            // 2. Unlike the other routes, this one neither closes the auth page nor finishes the
            // current activity.
            if (loginType == 0 && TextUtils.isEmpty(loginBean.getUserInfo().getAccount())) {
                Intent intent = new Intent(getCurrentActivity(), BindPhoneActivity.class);
                intent.putExtra("type", 2);
                getCurrentActivity().startActivity(intent);
            } else {
                //正常登录
                UserInfo userInfo = loginBean.getUserInfo();
                // Checks run in order: incomplete profile (isComplete 0), then invitation code not
                // passed (isVerifyCode 0), else the main screen. A user with both flags at 0 sees
                // only the profile page.
                if (userInfo.getIsComplete() == 0) {
                    //基础信息未完善
                    getCurrentActivity().startActivity(new Intent(getCurrentActivity(), PerfectInfoActivity.class));
                } else if (userInfo.getIsVerifyCode() == 0) {
                    //邀请码未填写是否通过
                    getCurrentActivity().startActivity(new Intent(getCurrentActivity(), InvitationCodeActivity.class));
                    ToastUtil.showToast(getCurrentActivity(), "上次注册未完成，请继续");
                } else {
                    //跳转到首页
                    getCurrentActivity().startActivity(new Intent(getCurrentActivity(), MainActivity.class));
                }
                // Runs after any of the three routes above, closing the auth page and the activity
                // that started the login.
                CtAuth.getInstance().finishAuthActivity();
                getCurrentActivity().finish();
            }
        }
    }
}
