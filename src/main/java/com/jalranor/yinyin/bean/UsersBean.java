/*
 * Carries a list of short user entries and a String field userIdJsonStr, each with plain
 * accessors. Inside this class the name UserInfoBean resolves to the nested
 * UsersBean.UserInfoBean, not the top-level bean in the same package, so userInfo holds the nested
 * type.
 */
package com.jalranor.yinyin.bean;

import java.util.List;

public class UsersBean {

    public String userIdJsonStr;

    /**
     * Reads userIdJsonStr, the field setUserIdJsonStr writes.
     */
    public String getUserJsonStr() {
        return userIdJsonStr;
    }

    public void setUserIdJsonStr(String userIdJsonStr) {
        this.userIdJsonStr = userIdJsonStr;
    }

    /**
     * Null until set; holds UsersBean.UserInfoBean entries.
     */
    public List<UserInfoBean> userInfo;

    public List<UserInfoBean> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(List<UserInfoBean> userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfoBean {

        public String nickname;
        public String avatar;
        public int age;
        public List<String> tag;
        public String chatContent;
        public YunInfoBean yunInfo;
        /**
         * The only field here with a non-default start value: a new entry counts as selected until
         * setSelect(false) is called.
         */
        public boolean isSelect=true;

        /**
         * Field and method share the name isSelect, which Java allows because fields and methods
         * live in separate namespaces.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        public String getChatContent() {
            return chatContent;
        }

        public void setChatContent(String chatContent) {
            this.chatContent = chatContent;
        }

        public YunInfoBean getYunInfo() {
            return yunInfo;
        }

        public void setYunInfo(YunInfoBean yunInfo) {
            this.yunInfo = yunInfo;
        }

        /**
         * Static nested holder of two Strings, accid and neteaseToken, stored as given with no
         * checks.
         */
        public static class YunInfoBean {

            public String accid;
            public String neteaseToken;

            public String getAccid() {
                return accid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public String getNeteaseToken() {
                return neteaseToken;
            }

            public void setNeteaseToken(String neteaseToken) {
                this.neteaseToken = neteaseToken;
            }
        }
    }
}
