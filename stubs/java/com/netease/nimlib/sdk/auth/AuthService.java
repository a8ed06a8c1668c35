// Stand-in for NetEase NIM's AuthService: logging in makes the account current in this process (no IM server to
// check the token) and hands it the messages that arrived while it was away, as the SDK's offline sync does.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) return new InvocationFuture<>(302, null);
        NIMClient.account = info.getAccount();
        NIMClient.getService(MsgService.class).deliverOffline(info.getAccount());
        return new InvocationFuture<>(200, info);
    }

    public void logout() {
        NIMClient.account = null;
    }
}
