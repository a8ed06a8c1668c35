/*
 * Pairs one MicDetail with a UserInfo; both are plain references that start null and are set
 * through the setters.
 */
package com.jalranor.yinyin.bean;

public class MicInfo {

    public MicDetail micDetail;
    public UserInfo userInfo;

    public MicDetail getMicDetail() {
        return micDetail;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setMicDetail(MicDetail micDetail) {
        this.micDetail = micDetail;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
