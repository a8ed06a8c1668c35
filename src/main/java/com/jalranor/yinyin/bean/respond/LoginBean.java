/*
 * Holds a login response: a token, two int flags, a YunInfo object, a list of PhotoInfo and a
 * UserInfo, each exposed as a public field and through a getter and setter.
 */
package com.jalranor.yinyin.bean.respond;

import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.YunInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginBean {


    /**
     * This annotation repeats the field name, so removing it would not change the mapping.
     */
    @SerializedName("yunInfo")
    public YunInfo yunInfo;

    public String token;
    /**
     * isRegister and oneselfSwitch read 0 when their keys are missing.
     */
    public int isRegister;
    public int oneselfSwitch;
    /**
     * The key photoInfo maps to a list here, so the response must send an array under it; the
     * accessors drop the m prefix.
     */
    @SerializedName("photoInfo")
    public List<PhotoInfo> mPhotoInfos;

    @SerializedName("userInfo")
    public UserInfo mUserInfo;

    public YunInfo getYunInfo() {
        return yunInfo;
    }

    public void setYunInfo(YunInfo yunInfo) {
        this.yunInfo = yunInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public int getOneselfSwitch() {
        return oneselfSwitch;
    }

    public void setOneselfSwitch(int oneselfSwitch) {
        this.oneselfSwitch = oneselfSwitch;
    }

    public List<PhotoInfo> getPhotoInfos() {
        return mPhotoInfos;
    }

    public void setPhotoInfos(List<PhotoInfo> photoInfos) {
        mPhotoInfos = photoInfos;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

}
