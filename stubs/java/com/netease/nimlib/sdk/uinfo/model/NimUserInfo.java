// Stand-in for NetEase NIM's NimUserInfo: an account's IM profile (name, avatar, app-defined extension).
package com.netease.nimlib.sdk.uinfo.model;

public class NimUserInfo implements UserInfo {
    public final String account;
    public String name;
    public String avatar;
    public String extension;

    public NimUserInfo(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public String getExtension() {
        return extension;
    }
}
