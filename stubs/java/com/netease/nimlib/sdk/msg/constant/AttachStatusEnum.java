// Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.constant.AttachStatusEnum.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
