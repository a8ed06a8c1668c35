/*
 * Data holder that groups home info, user info and one visitor record. Each is a public field with
 * a getter and setter and no validation. The nested VisitorListBean keeps one visitor's uid and
 * the creation time as unparsed text.
 */
package com.jalranor.yinyin.bean.respond;

import com.jalranor.yinyin.bean.HomeInfo;
import com.jalranor.yinyin.bean.UserInfo;

public class VisitorBean {

    public HomeInfo homeInfo;

    public UserInfo userInfo;

    public VisitorListBean visitorList;

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public VisitorListBean getVisitorList() {
        return visitorList;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVisitorList(VisitorListBean visitorList) {
        this.visitorList = visitorList;
    }

    /**
     * Holds a single entry, not a collection: one uid and its createTime string.
     */
    public static class VisitorListBean {

        public String createTime;

        public int uid;

        public String getCreateTime() {
            return createTime;
        }

        public int getUid() {
            return uid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
