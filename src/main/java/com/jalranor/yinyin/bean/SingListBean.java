/*
 * Groups three records, UserInfo, HomeInfo and MicDetail, each returned as stored by its getter;
 * this class never sets them.
 */
package com.jalranor.yinyin.bean;

/**
 * A voice-room user row.
 */
public class SingListBean {
    public UserInfo userInfo;
    public HomeInfo homeInfo;
    public MicDetail micDetail;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public MicDetail getMicDetail() {
        return micDetail;
    }
}
