/*
 * Wraps the NetEase IM services the app uses behind static calls. Login uses the accid and token
 * the server issued. updateUserInfo saves the user through UserManager and publishes a JSON
 * extension holding uid and verifyStatus. getExtension and getUid read that extension back from
 * other users' profiles, and bindUserInfo uses it to fill a conversation row. Sending, unread
 * totals and profile lookups go straight to the SDK services.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.YunInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IM glue: log in and out of IM, keep the logged-in user's profile (stored locally and as the IM
 * profile others see), send messages, unread counts, and the IM profiles of chat partners.
 */
public class NimHelper {

    public interface UserInfoCallback {
        void onResult(NimUserInfo userInfo);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so one call covers all three cases.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestroyed(Activity activity) {
        return isActivityDestroyed(activity);
    }

    /**
     * Logs in to IM with the account the server issued with the login (LoginBean.yunInfo).
     */
    public static InvocationFuture<LoginInfo> login(YunInfo yunInfo) {
        return NIMClient.getService(AuthService.class)
                .login(new LoginInfo(yunInfo.getAccid(), yunInfo.getNeteaseToken()));
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }

    public static void logout2() {
        logout();
    }

    /**
     * Stores the user locally and publishes name, avatar, uid and verify status as the IM profile.
     */
    public static void updateUserInfo(UserInfo userInfo) {
        // A null user is ignored: nothing is saved and no IM profile update is sent.
        if (userInfo == null) return;
        UserManager.getInstance().saveUser(userInfo);
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        fields.put(UserInfoFieldEnum.Name, userInfo.getNickname());
        fields.put(UserInfoFieldEnum.AVATAR, userInfo.getAvatar());
        try {
            // The extension is a JSON string such as {"uid":12,"verifyStatus":1}, which getUid and
            // bindUserInfo parse back.
            fields.put(UserInfoFieldEnum.EXTEND, new JSONObject().put("uid", userInfo.getUid())
                    .put("verifyStatus", userInfo.getVerifyStatus()).toString());
        } catch (JSONException e) {
            // If building the JSON fails, EXTEND is left out and only the name and avatar are
            // sent.
            e.printStackTrace();
        }
        NIMClient.getService(UserService.class).updateUserInfo(fields);
    }

    public static JSONObject getExtension(NimUserInfo userInfo) {
        try {
            // Any failure, such as a null or non-JSON extension or a null userInfo, gives an empty
            // object, so the opt reads that follow fall back to their defaults.
            return new JSONObject(userInfo.getExtension());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * The app's uid of an IM user, from its profile extension; 0 when it has none.
     */
    public static int getUid(NimUserInfo userInfo) {
        // optInt gives 0 when uid is missing, and it converts a numeric string such as "12" to 12.
        return getExtension(userInfo).optInt("uid");
    }

    /**
     * The cached IM profile at once, or after fetching it; null when the account has none.
     */
    public static void fetchUserInfo(String account, UserInfoCallback callback) {
        UserService userService = NIMClient.getService(UserService.class);
        // The local cache is checked first, so a cached profile is returned synchronously on the
        // calling thread.
        NimUserInfo cached = userService.getUserInfo(account);
        if (cached != null) {
            callback.onResult(cached);
            return;
        }
        userService.fetchUserInfo(Collections.singletonList(account))
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        // Called for success and failure alike; an error or an empty result list
                        // gives null.
                        callback.onResult(result == null || result.isEmpty() ? null : result.get(0));
                    }
                });
    }

    /**
     * A conversation row: nickname, round avatar and the verify badge of the contact.
     */
    public static void bindUserInfo(Context context, String account, TextView tvNickname,
                                    ImageView ivAvatar, ImageView ivVerify) {
        fetchUserInfo(account, userInfo -> {
            if (userInfo == null) {
                // With no profile, the account id stands in for the name and the badge is hidden.
                tvNickname.setText(account);
                ivVerify.setVisibility(View.GONE);
                return;
            }
            tvNickname.setText(userInfo.getName());
            Glide.with(ivAvatar).load(userInfo.getAvatar()).circleCrop().into(ivAvatar);
            // Any non-zero verifyStatus shows the badge; a missing value reads as 0 and hides it.
            ivVerify.setVisibility(getExtension(userInfo).optInt("verifyStatus") != 0 ? View.VISIBLE : View.GONE);
        });
    }

    public static InvocationFuture<Void> sendMessage(IMMessage message) {
        // The second argument, false, sends this as a new message rather than a resend.
        return NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    public static InvocationFuture<Void> sendText(String account, String text) {
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        // The push notification shows the message text itself.
        message.setPushContent(text);
        return sendMessage(message);
    }

    public static int getUnreadCount() {
        // The total across all sessions, as the SDK counts it.
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }
}
