/*
 * Holds a register response: a content string, a token, a YunInfo and a UserInfo, each public and
 * also exposed by a getter and setter.
 */
package com.jalranor.yinyin.bean.respond;

import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.YunInfo;
import com.google.gson.annotations.SerializedName;

public class RegisterBean {


    public String content;
    public String token;

    @SerializedName("yunInfo")
    public YunInfo yunInfo;

    /**
     * The annotation binds the key userInfo to this m-prefixed field; without it Gson would expect
     * the key mUserInfo.
     */
    @SerializedName("userInfo")
    public UserInfo mUserInfo;

    public YunInfo getYunInfo() {
        return yunInfo;
    }

    public void setYunInfo(YunInfo yunInfo) {
        this.yunInfo = yunInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }


}
