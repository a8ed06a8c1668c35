// Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.constant.MsgStatusEnum.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read, unread
}
