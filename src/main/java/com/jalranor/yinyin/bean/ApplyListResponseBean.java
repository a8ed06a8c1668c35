/*
 * Plain data holder that pairs a creation time and an image string with nested UserInfo and
 * YunInfo objects. Each value is a public field and also has a getter and setter pair.
 */
package com.jalranor.yinyin.bean;

public class ApplyListResponseBean {
    public int createTime;
    public String img;
    public UserInfo userInfo;
    public YunInfo yunInfo;

    public int getCreateTime() {
        return createTime;
    }

    public String getImg() {
        return img;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public YunInfo getYunInfo() {
        return yunInfo;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setYunInfo(YunInfo yunInfo) {
        this.yunInfo = yunInfo;
    }

}
