// Stand-in for NetEase NIM's com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name, AVATAR, EXTEND
}
