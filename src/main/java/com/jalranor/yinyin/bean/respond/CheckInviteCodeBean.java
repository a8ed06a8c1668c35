/*
 * Pairs the CodeInfo and UserInfo objects of one response, each reachable as a public field or
 * through a getter and setter.
 */
package com.jalranor.yinyin.bean.respond;

import com.jalranor.yinyin.bean.CodeInfo;
import com.jalranor.yinyin.bean.UserInfo;
import com.google.gson.annotations.SerializedName;

public class CheckInviteCodeBean {

    /**
     * Without this annotation Gson would look for the key mCodeInfo and leave the field null; the
     * same holds for mUserInfo below.
     */
    @SerializedName("codeInfo")
    public CodeInfo mCodeInfo;
    @SerializedName("userInfo")
    public UserInfo mUserInfo;

    public CodeInfo getCodeInfo() {
        return mCodeInfo;
    }

    public void setCodeInfo(CodeInfo codeInfo) {
        mCodeInfo = codeInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }


}
