// Stand-in for NetEase NIM's UserService: IM profiles of every account in this process; each account sets its own, the
// backend those of the accounts it creates (NimServerApi).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserService {
    final Map<String, NimUserInfo> users = new HashMap<>();

    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) if (users.containsKey(account)) result.add(users.get(account));
        return new InvocationFuture<>(200, result);
    }

    /** Stand-in plumbing for NimServerApi.createUser: the profile an account is given on the service's side. */
    public void setUserInfo(String account, String name, String avatar, String extension) {
        NimUserInfo info = users.get(account);
        if (info == null) users.put(account, info = new NimUserInfo(account));
        info.name = name;
        info.avatar = avatar;
        info.extension = extension;
    }

    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = NIMClient.account;
        if (account == null) return new InvocationFuture<>(1000, null);
        NimUserInfo info = users.get(account);
        if (info == null) users.put(account, info = new NimUserInfo(account));
        if (fields.containsKey(UserInfoFieldEnum.Name)) info.name = (String) fields.get(UserInfoFieldEnum.Name);
        if (fields.containsKey(UserInfoFieldEnum.AVATAR)) info.avatar = (String) fields.get(UserInfoFieldEnum.AVATAR);
        if (fields.containsKey(UserInfoFieldEnum.EXTEND)) info.extension = (String) fields.get(UserInfoFieldEnum.EXTEND);
        return new InvocationFuture<>(200, null);
    }
}
